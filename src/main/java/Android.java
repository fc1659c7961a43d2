/**
 * Draws a simple android figure, scaled to the size of the panel, through an
 * off-screen image.
 */
class Android extends javax.swing.JPanel
{
    String fType = "gif";
    
    /**
     * Packed as 0xRRGGBB: red 158, green 206, blue 0, and fully opaque.
     */
    java.awt.Color bgColor = java.awt.Color.white, fgColor = new java.awt.Color((158<<16)|(206<<8));

    /**
     * Construct an empty Android panel.
     */
    public Android()
    {
    } // Android()

    /**
     * Draw the android figure into a BufferedImage and copy it onto the panel.
     */
    public void paintComponent(java.awt.Graphics g)
    {
        java.awt.Graphics2D g2D = (java.awt.Graphics2D)g; // A subclass of Graphics
        java.awt.Rectangle rect = new java.awt.Rectangle(0,0,getWidth(),getHeight()); // Rect(0,0,width,height)
        
        System.out.println(rect);
        
        // Width and height must be positive, so a panel of zero size makes this constructor throw
        // IllegalArgumentException.
        java.awt.image.BufferedImage bi = new java.awt.image.BufferedImage(rect.width,rect.height,java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D gBi = bi.createGraphics();
        
        gBi.setBackground(bgColor);
        gBi.clearRect(0,0,rect.width,rect.height); // Make screen white
        
        gBi.setColor(fgColor);
        
        int xC = rect.width/2, yC = rect.height/2;
        double dim = 16d;
        
        java.awt.geom.AffineTransform 
            scale = new java.awt.geom.AffineTransform(),
            translation = new java.awt.geom.AffineTransform();
        // Each axis scales on its own, so the figure stretches with the panel. A 320-wide panel
        // gives xC 160 and an x scale of 10.
        scale.setToScale(xC/dim,yC/dim);
        translation.setToTranslation(xC,yC);
        
        // Translation goes first, so figure coordinates are scaled and then shifted. (0,0) lands
        // at the panel centre.
        gBi.transform(translation);
        gBi.transform(scale);
        
        int torsoWidth = 10, torsoHeight = 10, radius = 2;
        
        // Unary minus binds tighter than >>, so (-10)>>1 is -5.
        gBi.fillRoundRect(-torsoWidth>>1,-torsoWidth>>1,torsoWidth,torsoHeight,radius,radius);
        
        // The top half-disc spans y -11 to -6, one unit above the torso top at -5.
        gBi.fillArc(-torsoWidth>>1,-torsoHeight-1,torsoWidth,torsoHeight,0,180);
        
        // (-10)>>2 is -3 and 10>>2 is 2, so the legs cover x -3..-1 and 2..4.
        gBi.fillRoundRect(-torsoWidth>>2,0,torsoWidth>>2,torsoHeight,radius,radius);
        gBi.fillRoundRect(torsoWidth>>2,0,torsoWidth>>2,torsoHeight,radius,radius);
        
        g2D.drawImage(bi,0,0,null);   // Add the buffImg to the g2D (JPanel)
        
        // This runs on every repaint, including resizes, and overwrites image.gif each time.
        saveImage(bi);  // Save the BufferedImage to file.
    } // paintComponent(Graphics)

    /**
     * Save the given BufferedImage to the file "image." followed by fType.
     */
    public void saveImage(java.awt.image.BufferedImage bi)
    {
        try
        {
            java.io.File file = new java.io.File("image."+fType);

            javax.imageio.ImageIO.write(bi,fType,file);
        } catch (Exception e)
        {
            System.out.println("Exception found: "+e);
        }
    } // saveImage(BufferedImage)
} // class Android
