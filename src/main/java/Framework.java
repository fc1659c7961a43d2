/*
 * Builds a Swing window whose Studies menu shows either a static Mandelbrot panel or an animated
 * study run on a background thread. Animations go through Content, whose thread loops over the
 * current Elements subclass. Each pass draws a fresh BufferedImage, saves it as a numbered GIF,
 * repaints and sleeps, until the study reports finished. The studies share the Elements base,
 * which clears the image and writes the files, and each one overrides draw to add its shape. The
 * static menuBar and content fields are filled by the constructor and read by main, so the
 * constructor must run first.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Acts as its own menu listener: every menu item routes its command string back to
 * actionPerformed.
 */
public class Framework extends JFrame implements ActionListener {

    /**
     * Initial frame size and Content's preferred size; the PolyWheel constructors also size their
     * wheel from it (0.4 × 400 = 160).
     */
    private static Dimension appDimen  = new Dimension(400,400);

    /**
     * Static so that main can hand them to the frame; they hold whatever the latest constructor
     * call stored.
     */
    private static JMenuBar  menuBar;
    private static Content   content;

    /**
     * Creating Content here also starts its animation thread, before the frame is even visible.
     */
    public Framework(String title) {

        super(title); 
        menuBar = makeMenuBar();
        content = new Content();
    }

    public static void main(String [] args) {

        JFrame frame = new Framework("ACES: ICS4U Graphics Framework");

        frame.setSize(appDimen);
        frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Reads the static field set by the constructor, so this must follow the new Framework
        // call.
        frame.setJMenuBar(menuBar);
        frame.add(content);
        frame.setVisible(true);
    }

    // Add some general commands that make sense for the framework
    private JMenuBar makeMenuBar() {

        JMenuBar menuBar = new JMenuBar();
        
        JMenu menu = new JMenu("Studies");
        menuBar.add(menu);
        // Fractals
        addMenuItem(menu, "Mandelbrot");
        menu.addSeparator();
        addMenuItem(menu, "PolyWheelv1");
        addMenuItem(menu, "PolyWheelv2");
        addMenuItem(menu, "ProcessOfExhaustion");

        
        menu = new JMenu("Help");
        menuBar.add(menu);

        addMenuItem(menu, "About");

        return menuBar;
    }


    private void addMenuItem(JMenu menu, String label) {

        JMenuItem mi = new JMenuItem(label);
        // The label doubles as the action command, so the strings compared in actionPerformed must
        // match the menu labels exactly.
        mi.setActionCommand(label);
        menu.add(mi);
        mi.addActionListener(this);

    }   
    
    /**
     * Unknown commands fall through silently. Each animated choice creates a new study object, so
     * its frame counter and file numbering start again at zero.
     */
    public void actionPerformed(ActionEvent ev) {

        String command = ev.getActionCommand();

        if ("Mandelbrot".equals(command)) {

            // A centre of (-0.75, 0) with half-width 1.25 spans the real axis from -2.0 to 0.5.
            showStudy(new Mandelbrot(-0.75f, 0, 1.25f));

        } else if ("PolyWheelv1".equals(command)) { 

            animate(new PolyWheelv1(5));

        } else if ("PolyWheelv2".equals(command)) { 

            animate(new PolyWheelv2(5));

        } else if ("ProcessOfExhaustion".equals(command)) { 

            animate(new ProcessOfExhaustion());

        } else if ("About".equals(command)) {
            JOptionPane.showMessageDialog(this, "You selected: " + command);
        } 
    }

    // Put a study's panel in the frame, in place of the one showing
    private void showStudy(JPanel panel) {

        // Removing first leaves only one panel in the content pane; validate lays out the new
        // child and repaint shows it.
        getContentPane().removeAll();
        add(panel);
        validate();
        repaint();
    }

    // Animate a study in Content, Content back in the frame
    private void animate(Elements study) {

        // Re-adding Content first makes the frames its thread paints visible again after a
        // Mandelbrot view replaced it.
        showStudy(content);
        content.start(study);
    }

    //***************************************************************************
    // Drawing interface
    public interface Drawable {


       /**
        * Interface fields are implicitly public static final, so these are shared constants, not
        * per-object state.
        */
       Color   fgColor    = Color.green;
       Color   bgColor    = Color.white;
       Color[] palette    = { Color.red, Color.green, Color.blue };
       Random  random     = new Random();

       void    draw(BufferedImage bi);
       Color   getBackgroundColor();
       boolean finished();
       void    saveImage(BufferedImage bi);
    }

    //***************************************************************************
    // Common base for the studies
    public class Elements {

       /**
        * completed stays false until a subclass sets it, and Content's loop stops once finished()
        * reports it. width and height are refreshed from the image on every draw call.
        */
       boolean     completed;
       int         width;
       int         height;

       String      fName;
       String      fType         = "gif";
       /**
        * Frame index written into file names, kept per study instance.
        */
       int         imageNum      = 0;
   
       BasicStroke stroke;
       Color       fgColor       = Color.blue;
       Color       bgColor       = Color.white;
       Color[]     palette       = { Color.red, Color.green, Color.blue };
       Random      random        = new Random();
   
       public Elements(Color bgColor, Color fgColor, String fName) {

           this.bgColor = bgColor;
           this.fgColor = fgColor;
           this.fName   = fName;
           
           stroke    = new BasicStroke(2.0f);   
       }

       /**
        * Subclasses call this first. It records the image size for their centring math and clears
        * the image to the background colour. getWidth and getHeight in the clear resolve to the
        * enclosing frame's size, since Elements declares no such methods.
        */
       public void draw(BufferedImage bi) {

           width  = bi.getWidth();
           height = bi.getHeight();

           Graphics2D g2D = bi.createGraphics();
           g2D.setBackground(getBackgroundColor());
           g2D.clearRect(0, 0, getWidth(), getHeight());            
       }
       public Color getBackgroundColor() {
            return bgColor;
       }
       public boolean finished() {
           return completed;
       }
       public void saveImage(BufferedImage bi) {

           try {

               // For fName "PoE" and imageNum 3 this is "PoE_03.gif"; %02d pads the number to two
               // digits.
               File file = new File(fName + String.format("_%02d.", imageNum) + fType);
               ImageIO.write(bi, fType, file);
               System.out.println("Writing file: " + fName + String.format("_%02d.", imageNum) + fType);
   
           // Advances only after a successful write, so a failed write reuses the same number next
           // time.
           imageNum++;
   
           } catch (Exception e) {
               System.out.println("Exception: " + e);
           }
       }

    }

    //***************************************************************************
    // JPanel derived container for drawing shapes
    public class Content extends JPanel implements Runnable {

        /**
         * img is replaced each frame by createNewImage on the animation thread and then painted by
         * paintComponent; current is swapped by start.
         */
        private BufferedImage img;
        private Elements   current;
        Thread thread;
        /**
         * Milliseconds between frames.
         */
        private int sleep = 500; 

        public Content() {

            setPreferredSize(appDimen);

            // A default study, so the thread has something to draw before any menu choice is made.
            current = new PolyWheelv2(5);   

            thread = new Thread(this);
            thread.start();    
        }

        // A study that has finished has ended the thread: start it again
        public void start(Elements study) {

            current = study;
            // run returns once the current study is finished, which ends the thread. A Thread
            // cannot be restarted, so a new one is made. A thread that is still alive simply picks
            // up the new study on its next loop.
            if (!thread.isAlive()) {
                thread = new Thread(this);
                thread.start();
            }
        }

        public void paintComponent(Graphics g) {

            super.paintComponent(g);
            Graphics2D g2D = (Graphics2D)g;
           
            // Draws whatever frame the animation thread produced last.
            g2D.drawImage(img, 0, 0, null);
        }
    

        private void createNewImage() {
        
            try {
       
                // A new image each frame, sized to the panel. Before layout the panel's size is 0,
                // which makes the BufferedImage constructor throw IllegalArgumentException, so
                // that frame's draw and save are both skipped.
                img = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_RGB);
                current.draw(img);
                current.saveImage(img);
       
            } catch (IllegalArgumentException e) {}
                // Ignore an invalid width or height during creation or resize
        }

        @Override
        public void run() {
    
            // finished() is checked before each frame, so when a study completes inside draw, that
            // last frame is still saved and shown.
            while (!current.finished())  {

                 createNewImage();

                 repaint();
        
                 try {
                     // An interruption is ignored and the loop just continues.
                     Thread.sleep(sleep);
                 } catch (InterruptedException e) {} 
            }
    
        }

    }

    //***************************************************************************
    // Studies

    public class ProcessOfExhaustion extends Elements {

    /**
     * nSides doubles each frame: 4, 8, 16, 32, 64. After drawing 64 it becomes 128, which is above
     * nStop, so completed is set after five frames.
     */
    private int  nStart = 4;
        private int  nStop  = 64;
        private int  nSides = nStart;
   
        public ProcessOfExhaustion() {
   
            super(Color.white, Color.blue, "PoE");
        }
   
        public void draw(BufferedImage bi) {
            super.draw(bi);
   
            // The radius fits the smaller side; for a 384 × 342 image, r = 171.
            int r = Math.min(width, height) / 2;
   
            Graphics2D g2D = bi.createGraphics();
   
            AffineTransform translation = new AffineTransform();
            // Moves the origin to the image centre, so the circle and the polygon are both drawn
            // around (0, 0).
            translation.setToTranslation(width >> 1, height >> 1);
            g2D.transform(translation);
   
            g2D.setStroke(stroke);
            g2D.setColor(Color.blue);
   
            // Circle
            g2D.drawArc(-r, -r, r << 1, r << 1, 0, 360);
   
            // Draw poly
            Path2D.Double path = new Path2D.Double();                                        
   
            // The first vertex sits half a step off the x axis; for 4 sides the vertices fall at
            // 45, 135, 225 and 315 degrees. The loop adds theta nSides times and ends back on the
            // first vertex, which closes the outline.
            double theta = 2*Math.PI / nSides;
            double angle = theta / 2;
   
            path.moveTo(r * Math.cos(angle), r * Math.sin(angle));       
            for (int t=0 ; t<nSides ; t++) {
               angle += theta;
               path.lineTo(r * Math.cos(angle), r * Math.sin(angle));
            }
            g2D.setColor(Color.red);
            g2D.draw(path);
   
            nSides <<= 1;
            completed = nSides > nStop;
        }
   
        public Color getBackgroundColor() {
            return bgColor;
        }
        public boolean finished() {
            return completed;
        }
   
        public void saveImage(BufferedImage bi) {
            try {
                File file = new File(fName + String.format("_%02d.", imageNum) + fType);
                ImageIO.write(bi, fType, file);
                System.out.println("Writing file: " + fName + String.format("_%02d.", imageNum) + fType);
   
                imageNum++;
   
            } catch (Exception e) {
                System.out.println("Exception: " + e);
            }
    
        }
   
    }


    public class PolyWheelv1 extends Elements {

        /**
         * Reused each frame; their set methods replace the previous values rather than add to
         * them.
         */
        AffineTransform    rotate;
        AffineTransform    trans;

        Path2D.Double wheel;

        double          angle     = 0;

        public PolyWheelv1(int sides)  {   
            super(Color.white, Color.blue, "Wheelv1");
            rotate     = new AffineTransform();
            trans      = new AffineTransform();

            // Create poly
            wheel     = new Path2D.Double();                                        

            // The vertices lie on a circle of radius 160 taken from appDimen, so the wheel does
            // not follow panel resizes. With 5 sides each step is 72 degrees, and the fifth step
            // returns to angle 2π, closing the path.
            double angleIncrement = 2*Math.PI / sides;
            angle = 0;
            double radius = Math.min(appDimen.width, appDimen.height) * .4;
            wheel.moveTo(radius * Math.cos(0), radius * Math.sin(0));       
            for (int i=1 ; i<=sides ; i++) {
   
                angle += angleIncrement;
                wheel.lineTo(radius * Math.cos(angle), radius * Math.sin(angle));
            }

            // From here on, angle is reused as the rotation in degrees.
            angle = 0;
        }

        double oneDegree = Math.PI/180d;

        public void draw(BufferedImage bi) {
            super.draw(bi);

            int cx = width >> 1;
            int cy = height >> 1;

            trans.setToTranslation(cx, cy);
            rotate.setToRotation(angle * oneDegree);

            Graphics2D g2D = (Graphics2D)bi.getGraphics();
            // Translating before rotating turns the wheel about its own centre and then places it
            // at the image centre. Reversing the two would swing the wheel around the image
            // corner.
            g2D.transform(trans);
            g2D.transform(rotate);

            g2D.setStroke(stroke);
            g2D.setColor(fgColor);
            g2D.draw(wheel);
   
            // Nothing in this class sets completed, so Content keeps drawing frames, each one
            // degree further round.
            angle++;       
        }
   
    }


    public class PolyWheelv2 extends Elements {

        AffineTransform    rotate;
        AffineTransform    trans;

        Path2D.Double wheel;

        double          angle     = 0;

        public PolyWheelv2(int sides)  {   
            super(Color.white, Color.blue, "Wheelv2");
            rotate     = new AffineTransform();
            trans      = new AffineTransform();

            // Create poly
            wheel     = new Path2D.Double();                                        

            double angleIncrement = 2*Math.PI / sides;
            angle = 0;
            double radius = Math.min(appDimen.width, appDimen.height) * .4;
            wheel.moveTo(radius * Math.cos(0), radius * Math.sin(0));       
            for (int i=1 ; i<=sides ; i++) {
   
                angle += angleIncrement;
                wheel.lineTo(radius * Math.cos(angle), radius * Math.sin(angle));
            }

            angle = 0;
        }

        double oneDegree = Math.PI/180d;

        public void draw(BufferedImage bi) {
            super.draw(bi);

            System.out.println(width);

            Graphics2D g2D = (Graphics2D)bi.getGraphics();
            // Only the Graphics is translated; the rotation is applied to the path itself below.
            trans.setToTranslation(width >> 1, height >> 1);
            g2D.transform(trans);

            // The wheel itself keeps turning by one degree per frame
            rotate.setToRotation(oneDegree);
            // Transforming the path changes its stored coordinates, so the turns add up: after 90
            // frames the wheel sits 90 degrees from where it started.
            wheel.transform(rotate);

            g2D.setStroke(stroke);
            g2D.setColor(fgColor);
            g2D.draw(wheel);
   
            angle++;       
        }
   
    }



}
