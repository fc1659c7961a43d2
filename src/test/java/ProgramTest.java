import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Runs a program's main on the display, then reads what its window shows
 * and the GIF files it writes into the current folder.
 */
public abstract class ProgramTest {

    /**
     * Thirty seconds for each wait.
     */
    static final long TIMEOUT = 30000;

    static final int WHITE = 0xFFFFFFFF;
    static final int BLACK = 0xFF000000;
    static final int RED   = 0xFFFF0000;
    static final int BLUE  = 0xFF0000FF;

    interface Poll<T> {
        T get() throws Exception;   // null while not there yet
    }

    @Before
    public void removeImages() {
        // Every GIF in the current folder goes, so a read waits for a file this test's program
        // writes.
        for (File f : new File(".").listFiles((dir, name) -> name.endsWith(".gif"))) {
            f.delete();
        }
    }

    @After
    public void closeWindows() {
        // Disposed so the next test's frame() finds only its own window.
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    static <T> T waitFor(String what, Poll<T> poll) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        // Polls every 100 ms. Exceptions count as "not yet" and are retried until the time runs
        // out.
        while (System.currentTimeMillis() < end) {
            try {
                T t = poll.get();
                if (t != null) {
                    return t;
                }
            } catch (Exception e) {
                // A file still being written, or a window not yet laid out
            }
            Thread.sleep(100);
        }
        fail("Timed out waiting for " + what);
        // Never reached, since fail throws.
        return null;
    }

    // The frame that main has shown
    static JFrame frame() throws Exception {
        return waitFor("a window", () -> {
            for (Frame f : Frame.getFrames()) {
                // The first showing frame. One that is not a JFrame throws on the cast, and the
                // wait retries.
                if (f.isShowing()) {
                    return (JFrame)f;
                }
            }
            return null;
        });
    }

    // The panel that fills the frame
    static Component panel() throws Exception {
        return frame().getContentPane().getComponent(0);
    }

    static BufferedImage capture(Component c) throws Exception {
        // A screen capture, so anything covering the panel is captured too. getLocationOnScreen
        // throws until the panel shows, and shows retries.
        return new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
    }

    // What the panel shows, once it shows what is asked for
    static BufferedImage shows(String what, Component c, Predicate<BufferedImage> test) throws Exception {
        return waitFor(what, () -> {
            BufferedImage img = capture(c);
            return test.test(img) ? img : null;
        });
    }

    // The panel painted again into a fresh image with only its lower right quarter to paint,
    // as when a window that covered that part moves off it
    static BufferedImage repaintQuarter(Component c) throws Exception {
        int w = c.getWidth(), h = c.getHeight();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.createGraphics();
        // w - w / 2 keeps the odd pixel: w = 401 gives x = 200 and width 201.
        g.setClip(w / 2, h / 2, w - w / 2, h - h / 2);
        // Painted on the event thread, waiting until done.
        SwingUtilities.invokeAndWait(() -> c.paint(g));
        return img;
    }

    static int[] quarter(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        // Same rectangle as the clip in repaintQuarter.
        return pixels(img, w / 2, h / 2, w - w / 2, h - h / 2);
    }

    // A GIF in the current folder, once it is there and whole
    static BufferedImage read(String name) throws Exception {
        // A missing file makes ImageIO.read throw, and a null result keeps waiting.
        return waitFor(name, () -> ImageIO.read(new File(name)));
    }

    static void choose(String label) throws Exception {
        JMenuBar bar = frame().getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                // Separators come back as null items.
                if (menu.getItem(i) != null && label.equals(menu.getItem(i).getText())) {
                    SwingUtilities.invokeLater(menu.getItem(i)::doClick);
                    // Returns once the click, queued before this, has run.
                    SwingUtilities.invokeAndWait(() -> { });   // the choice is made
                    return;
                }
            }
        }
        fail("No menu item " + label);
    }

    static int[] pixels(BufferedImage img, int x, int y, int w, int h) {
        // Offset 0 and scan width w give a new array of w * h ARGB values in row order.
        return img.getRGB(x, y, w, h, null, 0, w);
    }

    // Tile i (row order) of a picture cut into dim x dim tiles
    static int[] tile(BufferedImage img, int i, int dim) {
        int w = img.getWidth() / dim, h = img.getHeight() / dim;
        // Leftover pixels at the right and bottom edges belong to no tile. For example, width 402
        // with dim 4 gives tiles 100 pixels wide.
        return pixels(img, (i % dim) * w, (i / dim) * h, w, h);
    }

    static void assertSame(String what, BufferedImage expected, BufferedImage actual) {
        int w = expected.getWidth(), h = expected.getHeight();
        // Sizes are checked first, so reading actual's pixels stays within its bounds.
        assertTrue(what + " has the size shown", w == actual.getWidth() && h == actual.getHeight());
        assertTrue(what + " holds what is shown", Arrays.equals(pixels(expected, 0, 0, w, h), pixels(actual, 0, 0, w, h)));
    }

    // White, with a red line from the top-left corner to the bottom-right one
    static boolean diagonal(BufferedImage img) {
        // Point on the line from (2, 2) to (w - 3, h - 3) at x = w / 2. For a 400 x 300 panel: x =
        // 200, y = 2 + 198 * 296 / 396 = 150. The panel needs w > 4.
        int w = img.getWidth(), h = img.getHeight(), x = w / 2, y = 2 + (x - 2) * (h - 4) / (w - 4);
        boolean red = false;
        // One pixel of slack either way for rounding.
        for (int dy = -1; dy <= 1; dy++) {
            red |= img.getRGB(x, y + dy) == RED;
        }
        return red && img.getRGB(w - 3, 2) == WHITE && img.getRGB(2, h - 3) == WHITE && img.getRGB(2, 2) == RED;
    }

    // Mandelbrot(-0.75f, 0, 1.25f): c = 0, inside the set, white; c = -2 + 1.25i, far outside, black
    static boolean mandelbrotSet(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        return img.getRGB(w * 4 / 5, h / 2) == WHITE && img.getRGB(2, 2) == BLACK;
    }

    // Pixels of the colour, their centre the picture's
    static boolean centred(BufferedImage img, int colour) {
        int w = img.getWidth(), h = img.getHeight();
        double n = 0, x = 0, y = 0;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                if (img.getRGB(col, row) == colour) {
                    n++;
                    x += col;
                    y += row;
                }
            }
        }
        // Centre of those pixels within 2 pixels of the picture's centre on each axis. A picture
        // with none of the colour fails.
        return n > 0 && Math.abs(x / n - w / 2.0) < 2 && Math.abs(y / n - h / 2.0) < 2;
    }
}
