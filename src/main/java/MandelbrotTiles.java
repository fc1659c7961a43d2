import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

class MandelbrotTiles extends JPanel {

    float xc;
    float yc;
    float delta;

    final int ITERATIONS = 25;

    int     dim      = 4;
    int     imageNum = 1;    // For saving
    Font    font;

    public MandelbrotTiles(float xc, float yc, float delta) {    
        this.xc   = xc;
        this.yc   = yc;
        this.delta = delta;

        font = new Font("Arial", Font.BOLD, 24);
    }


    public void paintComponent(Graphics g) {

        Graphics2D g2D = (Graphics2D)g;

        Rectangle  rect   = new Rectangle(0, 0, getWidth(), getHeight());

        // Initial Mandelbrot
        BufferedImage bi = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D gBi = bi.createGraphics();
        gBi.setBackground(Color.white);
        gBi.clearRect(0, 0, rect.width, rect.height);
        gBi.setColor(Color.black);

        // One step from the width for both axes; 1.25 over 400 gives 0.00625 per pixel.
        float dz = 2 * delta / rect.width;
        float cIm = yc + delta - dz;

        for (int row=0 ; row<rect.height ; row++) {

            cIm -= dz;

            float cRe = xc - delta - dz;

            for (int col=0 ; col<rect.width ; col++) {

                cRe += dz;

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

                if (iterations == ITERATIONS) {
                    gBi.drawLine(col, row, col, row);
                }
            }
        }

        BufferedImage[] images = new BufferedImage[dim * dim];

        // 400 / 4 gives 100 pixel tiles; remainder pixels of an uneven size are dropped.
        int tileWidth  = rect.width  / dim;
        int tileHeight = rect.height / dim;

        g2D.setFont(font);
        g2D.setColor(Color.red);
        for (int i=0 ; i<dim*dim ; i++) {

            int x = (i % dim) * tileWidth;
            int y = (i / dim) * tileHeight;

            // Row-major order: tile 0 top left, 3 top right, 15 bottom right. Each shares pixels
            // with bi.
            images[i] = bi.getSubimage(x, y, tileWidth, tileHeight);
        }

        // Reset so every repaint overwrites Tile_1 to Tile_16 rather than numbering on.
        imageNum = 1;
        for (int i=0 ; i<images.length ; i++) {
            saveImage(images[i]);
        }

        // The whole picture is shown only after the tiles are written.
        g2D.drawImage(bi, 0, 0, null);
    }

    public void saveImage(BufferedImage bi) {
        try {   
            String   fType = "gif";
            // No zero padding: Tile_1 up to Tile_16.
            File file = new File("Tile_" + imageNum + "." + fType);
            ImageIO.write(bi, fType, file);

            imageNum++;

        }  catch (Exception e) {
           System.out.println("Exception found: " + e);
        }       
    }
}
