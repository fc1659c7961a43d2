import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

class Mandelbrot extends JPanel {

    float xc;
    float yc;
    float delta;

    final int ITERATIONS = 256;

    int dim          = 4;
    int imageNum     = 1;     // For saving
    Font font;


    public Mandelbrot(float xc, float yc, float delta) {    
        this.xc   = xc;
        this.yc   = yc;
        this.delta = delta;
    }


    public void paintComponent(Graphics g) {

        Graphics2D g2D = (Graphics2D)g;

        Rectangle  rect   = new Rectangle(0, 0, getWidth(), getHeight());

        BufferedImage bi = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D gBi = bi.createGraphics();
        gBi.setBackground(Color.black);
        gBi.clearRect(0, 0, rect.width, rect.height);
        gBi.setColor(Color.white);

        // Pixel step on each axis: delta 1.25 over 400 pixels gives 0.00625, spanning xc - delta
        // to xc + delta. A non-square panel stretches the picture.
        float dRe = 2 * delta / rect.width;
        float dIm = 2 * delta / rect.height;

        float cIm = yc + delta - dIm;

        for (int row=0 ; row<rect.height ; row++) {

            cIm -= dIm;

            // Set one step back so the first increment puts column 0 exactly on xc - delta.
            float cRe = xc - delta - dRe;

            for (int col=0 ; col<rect.width ; col++) {

                cRe += dRe;

                float zRe = cRe;
                float zIm = cIm;

                int iterations = 1;

                // z(0) = c
                // z(1) = z(0) * z(0) + c = c * c + c
                // z(2) = z(1) * z(1) + c = ((c * c) + c) * ((c * c) + c) + c
                // z(n) = z(n - 1) * z(N - 1) + c
                // NOTE: use of modulus (absolute value here) as first, trivial comparison!
                // Simplify: z = a + bi where i = sqrt(-1)
                // z2 = a2 + 2abi + (bi)2 = a2 + 2abi + b2i2
                // Recall that i2 = -1, therefore, z2 = a2 +2abi - b2 = (a2 - b2) +2abi

                while (Math.abs(zRe*zRe + zIm*zIm) < 4.0f && iterations < ITERATIONS) {
                    float temp = zRe * zRe  - zIm * zIm + cRe;
                    zIm = 2.0f * zRe * zIm + cIm;
                    zRe = temp;
                    iterations++;
                }

                // A point that uses up all 256 iterations without escaping counts as in the set
                // and is drawn white on black.
                if (iterations == ITERATIONS) {
                    gBi.drawLine(col, row, col, row);
                }
            }
        }

        g2D.drawImage(bi, 0, 0, null);

        // Every repaint overwrites the same image.gif.
        saveImage(bi);
    }



    public void saveImage(BufferedImage bi) {
        try {   
            String   fType = "gif";
            File file = new File("image." + fType);
            ImageIO.write(bi, fType, file);

        }  catch (Exception e) {
           System.out.println("Exception found: " + e);
        }       
    }
}
