/**
 * Opens a 300 by 300 window titled "Basic Frame" that holds a single BasicPanel and ends the
 * program when the window is closed.
 */
public class BasicGraphics extends javax.swing.JFrame
{
    public BasicGraphics(String t)
    {
        super(t);
    }
    
    public static void main(String[] args)
    {
        javax.swing.JFrame basicS = new BasicGraphics("Basic Frame");
        
        basicS.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        
        basicS.setSize(300,300);
        
        javax.swing.JPanel basicPanel = new BasicPanel();
        
        basicS.add(basicPanel);
        
        basicS.setVisible(true);
    }
}
