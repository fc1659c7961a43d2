/**
 * Opens a 300 by 300 window holding a MandelbrotTiles panel built with the arguments -0.75, 0 and
 * 1.25; closing the window ends the program.
 */
public class BasicGraphicsWithMandelbrotSavedTiles extends javax.swing.JFrame
{
    public BasicGraphicsWithMandelbrotSavedTiles(String t)
    {
        super(t);
    }
    
    public static void main(String[] args)
    {
        javax.swing.JFrame basicS = new BasicGraphicsWithMandelbrotSavedTiles("Basic Frame with Mandelbrot Permutations");
        
        basicS.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        
        basicS.setSize(300,300);
        
        javax.swing.JPanel mandelbrot = new MandelbrotTiles(-0.75f,0,1.25f);
        
        basicS.add(mandelbrot);
        
        basicS.setVisible(true);
    }
}
