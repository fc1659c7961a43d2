/**
 * Animates a regular polygon outline turning about the panel's centre in a 400 by 400 window. The
 * frame's constructor puts the single Content panel in a static field, which main adds after
 * building the frame. Content's thread, started in its constructor, rebuilds an off-screen image
 * every 500 ms, clears it to the Drawable's background, lets the Drawable paint it, and requests a
 * repaint that copies the image to the panel. PolyWheel never reports finished, so the loop runs
 * until the program exits.
 */
public class BasicGraphicsWithRotatingPanel extends javax.swing.JFrame
{
    private static java.awt.Dimension appDimen = new java.awt.Dimension(400,400);
    
    private static Content content;
    
    /**
     * Content clears each image with getBackgroundColor() before calling draw, and keeps
     * requesting frames while finished() returns false.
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
    
    public BasicGraphicsWithRotatingPanel(String t)
    {
        super(t);
        
        content = new Content();
    }
    
    public static void main(String[] args)
    {
        javax.swing.JFrame basicS = new BasicGraphicsWithRotatingPanel("ACES: ICS4U Graphics Framework");
        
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
        
        public Content()
        {
            current = new PolyWheel(8);
            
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
         * While the panel still has zero size, the BufferedImage constructor throws
         * IllegalArgumentException; catching it skips the frame without calling draw.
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
	    } catch (IllegalArgumentException e)
	    {
		/* Ignore getWidth() & getHeight() Errors During Construction, for a Moment */
	    }
        }
        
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
    }
        
    public class PolyWheel implements Drawable
    {
        private boolean completed;
        java.awt.geom.AffineTransform trans;
        double angle = 0;
	boolean first = true;
        int width, height;
        java.awt.geom.Path2D.Double wheel;
        
        /**
         * Builds the outline once, centred on the origin, with the first vertex at radius 200 on
         * the positive x axis and one vertex every 2π/sides radians; for 8 sides that is every 45
         * degrees, so the second vertex is near (141.4, 141.4).
         */
        public PolyWheel(int sides)
        {
            System.out.println("Constructing PolyWheel");
            wheel = new java.awt.geom.Path2D.Double();
	    trans = new java.awt.geom.AffineTransform();
            
            double
                rotAngle = 2*Math.PI/sides,
                radius = 200;
                
            wheel.moveTo(radius,0);
            
            for (int i=1; i<sides; i++)
                wheel.lineTo(radius*Math.cos(i*rotAngle),radius*Math.sin(i*rotAngle));
            
            wheel.closePath();
        }
        
        /**
         * The first call only clears first, leaving the image in Content's black. Later calls
         * clear it to white, move the origin to the centre, rotate by angle degrees and draw the
         * outline in red. setToTranslation resets trans each call, so the rotation comes only from
         * angle, which grows one degree per frame; at 500 ms per frame an octagon looks the same
         * again every 45 frames.
         */
        public void draw(java.awt.image.BufferedImage bi)
        {
	    width = bi.getWidth();
	    height = bi.getHeight();
	    if (!first)
	    {
		System.out.println("Here");
		java.awt.Graphics2D g2D = (java.awt.Graphics2D)bi.getGraphics(); // A subclass of Graphics
		
		g2D.setBackground(java.awt.Color.white);
		System.out.println(bi.getWidth());
		g2D.clearRect(0,0,width,height);

		trans.setToTranslation(width/2,height/2);
		trans.rotate(Math.toRadians(angle));
		g2D.transform(trans);

		g2D.setColor(java.awt.Color.red);
		g2D.draw(wheel);
		
		angle += 1;
	    } // if
	    
	    first = false;
        } // draw(BufferedImage)
        
        public java.awt.Color getBackgroundColor()
        {
            return bgColor;
        } // getBackgroundColor()
        
        public boolean finished()
        {
            return completed;
        } //finished()
    } // class PolyWheel
}
