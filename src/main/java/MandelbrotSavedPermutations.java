/*
 * Renders the Mandelbrot set and shows it, then writes a sliding-puzzle animation as GIF files.
 * The image is cut into a 4 by 4 grid, tiles 1 to 15 are numbered, and the last slot is left
 * blank. Starting from the solved order, each of 50 frames is drawn from the map and saved, and
 * then the blank swaps with a random neighbour. Files are numbered from 49 down to 0, and the full
 * labelled picture comes last as 50. Played in ascending order, they run the shuffle backwards
 * into the solved picture.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

class MandelbrotSavedPermutations extends JPanel {

    float xc;
    float yc;
    float delta;

    final int ITERATIONS = 25;

    int     dim      = 4;
    int     imageNum = 1;    // For saving
    Font    font;
    Color   bgColor = new Color(0xCEAA08);
    Random  random  = new Random();


    public MandelbrotSavedPermutations(float xc, float yc, float delta) {    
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

                // Every pixel is set explicitly, black inside and white outside, so the image
                // needs no background clear.
                if (iterations == ITERATIONS) {
                    gBi.setColor(Color.black);
                } else {
                    gBi.setColor(Color.white);
                }

                gBi.drawLine(col, row, col, row);
            }
        }

        g2D.drawImage(bi, 0, 0, null);

        // Set up tiles on this "overlay"
        gBi.setFont(font);
        gBi.setColor(bgColor);

        // Get a shuffled set to play with
        BufferedImage biShuffled = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D gS = biShuffled.createGraphics();
        gS.setBackground(bgColor);
        gS.clearRect(0, 0, rect.width, rect.height);

        BufferedImage[] images = new BufferedImage[dim * dim];

        int tileWidth  = rect.width  / dim;
        int tileHeight = rect.height / dim;

        for (int i=0 ; i<dim*dim-1 ; i++) {

            int x = (i % dim) * tileWidth;
            int y = (i / dim) * tileHeight;

            // Labels go into bi after it has been drawn to the screen, so the panel shows the
            // plain set while the tiles and the final saved image carry the numbers. The loop
            // stops one short, leaving the last slot unlabelled and its images entry null; that
            // slot is the blank.
            gBi.drawString("" + (i + 1), x + 10, y + 20);

            images[i] = bi.getSubimage(x, y, tileWidth, tileHeight);
        }

        // Start with known state for save
        int map[] = new int[dim*dim];

        // Fill
        for (int i=0 ; i< dim*dim ; i++) {
            map[i] = i + 1;
        }

        int shuffleFrames = 50;

        // Frames are numbered backwards so the last shuffle comes first
        imageNum = shuffleFrames-1;

        // Each frame is saved before the blank moves, so the first file written shows the solved
        // order.
        for (int f=0 ; f<shuffleFrames ; f++) {

            gS.setBackground(bgColor);
            gS.clearRect(0, 0, rect.width, rect.height);

            // Counter-intuitive: re-draw with new map
            for (int i=0 ; i< map.length ; i++) {

                int x = (i % dim) * tileWidth;
                int y = (i / dim) * tileHeight;
    
                // Value dim*dim is the blank: nothing is drawn there, and the cleared background
                // shows through.
                if (map[i] != dim*dim) {
    
                    gS.drawImage(images[map[i] - 1], x, y, null);
                }
            }

            saveImage(biShuffled);
            nextShuffle(map);
        }

        // Number 50 follows the last shuffle frame, which was saved as 00.
        imageNum = shuffleFrames;
        saveImage(bi);
    }

    private void randomShuffle(int map[]) {

        for (int i=map.length-1 ; i > 0 ; i--) {

           // j lies in 0..i-1 and never equals i, which gives a single-cycle permutation where
           // every value leaves its slot.
           int j = random.nextInt(i);
           map[i] += map[j];
           map[j] = map[i] - map[j];
           map[i] -= map[j];
        }
    }

    private void nextShuffle(int map[]) {

        ArrayList<Integer> neighbours = new ArrayList<>();

        // Find the blank tile
        int i=0;
        // Scans for the blank; map must contain dim*dim, or the scan runs past the end of the
        // array.
        for (; map[i]!=dim*dim ; i++);

        int x = i % dim;
        int y = i / dim;

        // Neighbours are added in the order up, right, down, left, and edges are skipped. With the
        // blank at slot 15 (x 3, y 3), only 11 and 14 qualify.
        if (y   > 0)     neighbours.add((i - dim));
        if (x   < dim-1) neighbours.add((i + 1));
        if (y   < dim-1) neighbours.add((i + dim));
        if (x   > 0)     neighbours.add((i - 1));

        int nIdx = neighbours.get(random.nextInt(neighbours.size()));

        // Sliding a single tile keeps every frame a state reachable by legal moves. The
        // add-and-subtract swap works because nIdx never equals i.
        map[i] += map[nIdx];
        map[nIdx] = map[i] - map[nIdx];
        map[i] -= map[nIdx];
    }

    //*******************************************************************************************************
    public void saveImage(BufferedImage bi) {
        try {   
            String     fType = "gif";
            File       file = new File("State_" + String.format("%02d", imageNum) + "." + fType);
            ImageIO.write(bi, fType, file);

            // Counts down, so successive saves go State_49, State_48 and so on; a failed write
            // keeps the same number.
            imageNum--;

        }  catch (Exception e) {
           System.out.println("Exception found: " + e);
        }       
    }
}
