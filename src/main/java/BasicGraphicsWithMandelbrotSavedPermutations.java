/**
 * Opens a 316 by 338 window holding a MandelbrotSavedPermutations panel built with the arguments
 * -0.75, 0 and 1.25; closing the window ends the program.
 */
public class BasicGraphicsWithMandelbrotSavedPermutations extends javax.swing.JFrame
{    
    public BasicGraphicsWithMandelbrotSavedPermutations(String t)
    {
        super(t);
    }
    
    public static void main(String[] args)
    {
        javax.swing.JFrame basicS = new BasicGraphicsWithMandelbrotSavedPermutations("Basic Frame with Mandelbrot Saved Permutations");
        
        basicS.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        
        basicS.setSize(316,338);
        
        javax.swing.JPanel mandelbrot = new MandelbrotSavedPermutations(-0.75f,0,1.25f);
        
        basicS.add(mandelbrot);
        
        basicS.setVisible(true);
    }
}
