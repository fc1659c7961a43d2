/*
 * Checks the Mandelbrot programs: the set shown and saved, sixteen saved tiles, a shuffled picture
 * with one red blank tile, and a run of saved states in which a blank tile walks from a numbered
 * picture. Each tile check cuts an image into a 4 x 4 grid in row order with tile; all, blank and
 * picture classify what they find.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;

public class MandelbrotProgramsTest extends ProgramTest {

    /**
     * In saved states this colour fills the blank tile and draws the numbers over the others.
     */
    static final int BLANK = 0xFFCEAA08;   // MandelbrotSavedPermutations' bgColor

    // Black and white only: the picture, not the grey of an unpainted panel
    static boolean picture(BufferedImage img) {
        int[] p = pixels(img, 0, 0, img.getWidth(), img.getHeight());
        // At least one black pixel is needed, so an all-white capture does not pass as the
        // picture.
        return Arrays.stream(p).allMatch(c -> c == WHITE || c == BLACK) && Arrays.stream(p).anyMatch(c -> c == BLACK);
    }

    static boolean all(int[] tile, int colour) {
        return Arrays.stream(tile).allMatch(c -> c == colour);
    }

    // The one tile of a state that is blank
    static int blank(BufferedImage state) {
        // -1 means no blank found yet; a second all-blank tile fails the equality check.
        int blank = -1;
        for (int i = 0; i < 16; i++) {
            if (all(tile(state, i, 4), BLANK)) {
                assertEquals("one blank tile", -1, blank);
                blank = i;
            }
        }
        assertTrue("a blank tile", blank >= 0);
        return blank;
    }

    @Test
    public void mandelbrotShowsTheSetAndWritesImageGif() throws Exception {
        BasicGraphicsWithMandelbrot.main(new String[0]);
        Component panel = panel();
        BufferedImage shown = shows("the set", panel, ProgramTest::mandelbrotSet);
        assertArrayEquals("the repainted quarter", quarter(shown), quarter(repaintQuarter(panel)));
        assertSame("image.gif", shown, read("image.gif"));
    }

    @Test
    public void savedTilesWritesTheSixteenTilesInRowOrder() throws Exception {
        BasicGraphicsWithMandelbrotSavedTiles.main(new String[0]);
        Component panel = panel();
        BufferedImage shown = shows("the picture", panel, MandelbrotProgramsTest::picture);
        assertArrayEquals("the repainted quarter", quarter(shown), quarter(repaintQuarter(panel)));
        for (int i = 0; i < 16; i++) {
            BufferedImage tile = read("Tile_" + (i + 1) + ".gif");
            // Tile_n counts from 1, so grid index i is Tile_(i+1). A whole file is taken as one
            // tile; on a 400-pixel panel, Tile_6 must equal the shown pixels at x 100-199 in the
            // second row.
            assertEquals(shown.getWidth() / 4, tile.getWidth());
            assertTrue("Tile_" + (i + 1), Arrays.equals(tile(shown, i, 4), tile(tile, 0, 1)));
        }
    }

    @Test
    public void permutationsShowTheTilesInANewOrderWithOneRedBlank() throws Exception {
        BasicGraphicsWithMandelbrotPermutations.main(new String[0]);
        Component panel = panel();
        BufferedImage shown = shows("the tiles", panel, img -> {
            int red = 0;
            for (int i = 0; i < 16; i++) {
                red += all(tile(img, i, 4), RED) ? 1 : 0;
            }
            // Exactly one tile may be wholly red.
            return red == 1;
        });

        // The picture in its own order, as MandelbrotTiles draws it at the same size
        BufferedImage picture = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        MandelbrotTiles mandelbrotTiles = new MandelbrotTiles(-0.75f, 0, 1.25f);
        // Painting directly at the panel's size gives the unshuffled pixels to compare against,
        // independent of the screen.
        mandelbrotTiles.setSize(panel.getSize());
        mandelbrotTiles.paintComponent(picture.createGraphics());

        List<int[]> tiles = new ArrayList<>();
        // The last grid place is left out, so the fifteen non-red tiles shown must come from the
        // picture's first fifteen.
        for (int i = 0; i < 15; i++) {
            tiles.add(tile(picture, i, 4));
        }
        boolean moved = false;
        for (int i = 0; i < 16; i++) {
            int[] t = tile(shown, i, 4);
            if (!all(t, RED)) {
                int k = 0;
                while (k < tiles.size() && !Arrays.equals(tiles.get(k), t)) {
                    k++;
                }
                assertTrue("tile " + (i + 1) + " is one of the picture's first fifteen", k < tiles.size());
                // Removing each match consumes it, so one picture tile cannot account for two
                // shown tiles.
                tiles.remove(k);
                // One non-red tile away from its own place is enough to count as shuffled.
                moved |= !Arrays.equals(t, tile(picture, i, 4));
            }
        }
        assertTrue("the tiles are in a new order", moved);

        // Painted again in part, its tiles are still the picture's, at full size
        BufferedImage again = repaintQuarter(panel);
        // These four indices are the grid's lower right quarter, the part repaintQuarter paints.
        for (int i : new int[] {10, 11, 14, 15}) {
            int[] t = tile(again, i, 4);
            assertTrue("repainted tile " + (i + 1),
                all(t, RED) || IntStream.range(0, 15).anyMatch(k -> Arrays.equals(tile(picture, k, 4), t)));
        }
    }

    @Test
    public void savedPermutationsWalkTheBlankTileFromTheNumberedPicture() throws Exception {
        BasicGraphicsWithMandelbrotSavedPermutations.main(new String[0]);
        Component panel = panel();
        BufferedImage shown = shows("the picture", panel, MandelbrotProgramsTest::picture);
        assertArrayEquals("the repainted quarter", quarter(shown), quarter(repaintQuarter(panel)));
        int w = shown.getWidth(), h = shown.getHeight();

        // State_50: the picture shown, with the numbers 1 to 15 over it
        BufferedImage whole = read("State_50.gif");
        int[] s = pixels(shown, 0, 0, w, h), n = pixels(whole, 0, 0, w, h);
        for (int p = 0; p < s.length; p++) {
            // Pixels may differ from the shown picture only where a number is drawn in the blank
            // colour.
            assertTrue("State_50 is the picture", n[p] == s[p] || n[p] == BLANK);
        }
        for (int i = 0; i < 15; i++) {
            assertTrue("tile " + (i + 1) + " is numbered", Arrays.stream(tile(whole, i, 4)).anyMatch(c -> c == BLANK));
        }

        // State_49: the same, with its last tile blank
        BufferedImage next = read("State_49.gif");
        for (int i = 0; i < 15; i++) {
            assertTrue("State_49 tile " + (i + 1), Arrays.equals(tile(whole, i, 4), tile(next, i, 4)));
        }
        // Index 15 is the bottom right tile.
        assertEquals(15, blank(next));

        // Each state is the next with the blank traded with one neighbour
        for (int k = 48; k >= 0; k--) {
            // %02d pads to two digits, giving for example State_07.
            BufferedImage state = read(String.format("State_%02d.gif", k));
            int from = blank(next), to = blank(state);
            // Grid distance must be 1: from 15 (column 3, row 3) to 11 gives 0 + 1; to 12 gives 3
            // + 0 and fails, so wrapping across rows is rejected.
            assertEquals("State_" + k + ": a neighbour", 1, Math.abs(from % 4 - to % 4) + Math.abs(from / 4 - to / 4));
            // The tile at the new blank's place in the later state must sit at the old blank's
            // place here.
            assertTrue("State_" + k + ": the tile moved", Arrays.equals(tile(next, to, 4), tile(state, from, 4)));
            for (int i = 0; i < 16; i++) {
                assertTrue("State_" + k + ": tile " + (i + 1) + " stays",
                    i == from || i == to || Arrays.equals(tile(next, i, 4), tile(state, i, 4)));
            }
            next = state;
        }
    }
}
