/**
 * Opens a 300 by 300 window whose only content is an Android panel, which redraws its figure on
 * each repaint; closing the window ends the program.
 */
public class BasicGraphicsWithAndroid extends javax.swing.JFrame
{
    public BasicGraphicsWithAndroid(String t)
    {
        super(t);
    }
    
    public static void main(String[] args)
    {
        javax.swing.JFrame basicS = new BasicGraphicsWithAndroid("Basic Frame with Android");
        
        basicS.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        
        basicS.setSize(300,300);
        
        javax.swing.JPanel android = new Android();
        
        basicS.add(android);
        
        basicS.setVisible(true);
    }
}
