class BasicPanel extends javax.swing.JPanel
{

    /**
     * Create an empty panel; all drawing happens in paintComponent(Graphics).
     */
    public BasicPanel()
    {
    } // BasicPanel()

    /**
     * Override the graphic method for JPanel to customize its behavior.
     */
    public void paintComponent(java.awt.Graphics g)
    {
        java.awt.Graphics2D g2D = (java.awt.Graphics2D)g; // A subclass of Graphics
        java.awt.Rectangle rect = new java.awt.Rectangle(0,0,getWidth(),getHeight()); // Rect(0,0,width,height)
        
        // clearRect fills with the current background colour, so this must come first.
        g2D.setBackground(java.awt.Color.white);
        g2D.clearRect(0,0,rect.width,rect.height); // Make screen white
        
        g2D.setColor(java.awt.Color.red);
        // This keeps a 2-pixel margin at each end. A 284x261 panel draws from (2,2) to (282,259).
        g2D.drawLine(2,2,rect.width-2,rect.height-2);
    } // paintComponent(Graphics)

} // class BasicPanel
