/**
 * Runs a frame animation in a 400 by 400 window. A background thread asks a Drawable to paint a
 * fresh off-screen image, saves each image as a numbered GIF, and repaints the panel to show it.
 * The frame's constructor stores the single Content panel in a static field, so main must
 * construct the frame before adding content. Content starts its thread in its constructor and
 * pauses half a second between frames until the Drawable reports finished; ProcessOfExhaustion
 * finishes after its first drawing, so the loop then ends.
 */
public class BasicGraphicsWithAnimatedSave extends javax.swing.JFrame
{
    private static java.awt.Dimension appDimen = new java.awt.Dimension(400,400);
    
    private static Content content;
    
    /**
     * Content clears an image with getBackgroundColor() and then passes it to draw, and it keeps
     * asking for frames while finished() returns false; the constants are implicitly static and
     * shared by implementations.
     */
    public interface Drawable
    {
        public static final java.awt.Color
            fgColor = java.awt.Color.green,
            bgColor = java.awt.Color.black,
            palette[] = {java.awt.Color.red, java.awt.Color.green, java.awt.Color.blue};

        public final java.util.Random random = new java.util.Random();

        void draw(java.awt.image.BufferedImage img);

        java.awt.Color getBackgroundColor();

        boolean finished();
    }
    
    public BasicGraphicsWithAnimatedSave(String t)
    {
        super(t);
        
        content = new Content();
    }
    
    public static void main(String[] args)
    {
        javax.swing.JFrame basicS = new BasicGraphicsWithAnimatedSave("ACES: ICS4U Graphics Framework");
        
        basicS.setSize(appDimen);
        
        basicS.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        
        basicS.add(content);
        
        basicS.setVisible(true);
    }
    
    public class Content extends javax.swing.JPanel implements Runnable
    {
        private java.awt.image.BufferedImage img;
        private java.awt.Graphics2D           drawImg;
        private Drawable current;
        Thread thread;
        private String fType = "gif";
        private int sleep = 500;
        private int imageNum = 0;
        
        public Content()
        {
            current = new ProcessOfExhaustion();
            
            thread = new Thread(this);
            thread.start();
        }
        
        public void paintComponent(java.awt.Graphics g)
        {
            super.paintComponent(g);
            java.awt.Graphics2D g2D = (java.awt.Graphics2D)g;
            
            g2D.drawImage(img,0,0,null);
        }
        
        /**
         * Builds the next frame at the panel's current size, lets the Drawable paint it, and saves
         * it. Before layout the size is zero, the BufferedImage constructor throws
         * IllegalArgumentException, and the frame is skipped without calling draw, so finished()
         * stays false and run tries again.
         */
        private void createNewImage()
        {
	    try
	    {
		img = new java.awt.image.BufferedImage(getWidth(),getHeight(),
		    java.awt.image.BufferedImage.TYPE_INT_RGB);
		drawImg = img.createGraphics();
		drawImg.setBackground(current.getBackgroundColor());
		drawImg.clearRect(0,0,getWidth(),getHeight());
		current.draw(img);
		saveImage(img);
	    } catch (IllegalArgumentException e)
	    {
		/* Ignore getWidth() & getHeight() Errors During Construction, for a Moment */
	    }
        }
        
        /**
         * Worker loop on the thread started by the constructor; it replaces img here, and
         * paintComponent reads img when the repaint request is handled.
         */
        public void run()
        {
            System.out.println("Run");
            
            while (!current.finished())
            {
                createNewImage();
                repaint();
                
                try
                {
                    Thread.sleep(sleep);
                } catch (InterruptedException e)
                {
                    
                }
            }
        }
        
        public void saveImage(java.awt.image.BufferedImage bi)
        {
            try
            {
                // For example imageNum 3 gives image_03.gif; the counter only advances when write
                // returns without throwing, so a failed save reuses the same name.
                java.io.File file = new java.io.File("image"+String.format("_%02d.",imageNum)+fType);
                
                javax.imageio.ImageIO.write(bi,fType,file);
                
                imageNum++;
            } catch (Exception e)
            {
                System.out.println("Exception: "+e);
            }
        }
    }
        
    public class ProcessOfExhaustion implements Drawable
    {
        private boolean completed;
        
        public ProcessOfExhaustion()
        {
            System.out.println("Constructing PoE");
        }
        
        /**
         * Clears the whole image to white over the black background Content set, draws a red
         * diagonal two pixels in from opposite corners, and marks itself completed so run stops
         * after this frame.
         */
        public void draw(java.awt.image.BufferedImage bi)
        {
            System.out.println("Here");
            java.awt.Graphics2D g2D = (java.awt.Graphics2D)bi.getGraphics(); // A subclass of Graphics
            java.awt.Rectangle rect = g2D.getClipBounds();    
            if (rect == null) // A fresh image graphics has no clip set
                rect = new java.awt.Rectangle(0,0,bi.getWidth(),bi.getHeight());
            
            g2D.setBackground(java.awt.Color.white);
            System.out.println(rect);
            g2D.clearRect(0,0,rect.width,rect.height);
            
            g2D.setColor(java.awt.Color.red);
            g2D.drawLine(2,2,rect.width-2,rect.height-2);
            
            g2D.drawImage(bi,0,0,null);
            
            completed = true;
        }
        
        public java.awt.Color getBackgroundColor()
        {
            return bgColor;
        }
        
        public boolean finished()
        {
            return completed;
        }
    }
}
