/**
 * Paints a red diagonal on white into an off-screen image the size of the panel, copies it to the
 * screen, and writes it to First.gif in the working directory, overwriting that file on every
 * repaint.
 */
class BasicPanelWithSave extends javax.swing.JPanel
{
    String fType = "gif";
    
    public BasicPanelWithSave()
    {
    } // BasicPanelWithSave()

    /**
     * A zero-sized panel makes the BufferedImage constructor throw IllegalArgumentException, which
     * is not caught here.
     */
    public void paintComponent(java.awt.Graphics g)
    {
        java.awt.Graphics2D g2D = (java.awt.Graphics2D)g; // A subclass of Graphics
        java.awt.Rectangle rect = new java.awt.Rectangle(0,0,getWidth(),getHeight()); // Rect(0,0,width,height)
        
        java.awt.image.BufferedImage bi = new java.awt.image.BufferedImage(rect.width,rect.height,java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D gBi = bi.createGraphics();
        
        gBi.setBackground(java.awt.Color.white);
        gBi.clearRect(0,0,rect.width,rect.height); // Make screen white
        
        gBi.setColor(java.awt.Color.red);
        gBi.drawLine(2,2,rect.width-2,rect.height-2);
        
        g2D.drawImage(bi,0,0,null);   // Add the buffImg to the g2D (JPanel)
        
        saveImage(bi);  // Save the BufferedImage to file.
    } // paintComponent(Graphics)

    /**
     * Write failures, such as an unwritable file, are printed rather than thrown, so painting
     * carries on.
     */
    public void saveImage(java.awt.image.BufferedImage bi)
    {
        try
        {
            java.io.File file = new java.io.File("First."+fType);

            javax.imageio.ImageIO.write(bi,fType,file);
        } catch (Exception e)
        {
            System.out.println("Execption: "+e);
        }
    } // saveImage(BufferedImage)
} // class BasicPanelWithSave
