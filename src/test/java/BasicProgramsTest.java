/*
 * Each test runs one drawing program's main and waits, through the shared helpers, until its panel
 * shows the expected picture. Some tests then paint the panel's lower right quarter again and
 * compare it with the capture. Where the program writes a GIF, they check that the file holds
 * exactly what was shown. The rotating test keeps a first capture and waits for a later one that
 * differs while the red stays centred.
 */
import static org.junit.Assert.assertArrayEquals;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class BasicProgramsTest extends ProgramTest {

    static final int GREEN = 0xFF9ECE00;   // Android's fgColor

    @Test
    public void basicGraphicsShowsRedDiagonalOnWhite() throws Exception {
        BasicGraphics.main(new String[0]);
        Component panel = panel();
        BufferedImage shown = shows("the red diagonal", panel, ProgramTest::diagonal);
        // The quarter is painted into an off-screen image clipped to the lower right, so only that
        // quarter of each image is compared.
        assertArrayEquals("the repainted quarter", quarter(shown), quarter(repaintQuarter(panel)));
    }

    @Test
    public void basicGraphicsWithSaveWritesFirstGifHoldingWhatItShows() throws Exception {
        BasicGraphicsWithSave.main(new String[0]);
        Component panel = panel();
        BufferedImage shown = shows("the red diagonal", panel, ProgramTest::diagonal);
        assertArrayEquals("the repainted quarter", quarter(shown), quarter(repaintQuarter(panel)));
        // This is ProgramTest's pixel-by-pixel check of size and contents, not JUnit's reference
        // check.
        assertSame("First.gif", shown, read("First.gif"));
    }

    @Test
    public void androidShowsTheFigureAndWritesImageGif() throws Exception {
        BasicGraphicsWithAndroid.main(new String[0]);
        Component panel = panel();
        // The figure's middle pixel must be exactly the green and the near corner white; captures
        // are opaque, so the alpha byte is always FF.
        BufferedImage shown = shows("the android", panel,
            img -> img.getRGB(img.getWidth() / 2, img.getHeight() / 2) == GREEN && img.getRGB(2, 2) == WHITE);
        assertArrayEquals("the repainted quarter", quarter(shown), quarter(repaintQuarter(panel)));
        assertSame("image.gif", shown, read("image.gif"));
    }

    @Test
    public void animatedSaveShowsItsFrameAndWritesImage00() throws Exception {
        BasicGraphicsWithAnimatedSave.main(new String[0]);
        // read keeps polling until image_00.gif exists and decodes, so the file may appear after
        // the frame is shown.
        assertSame("image_00.gif", shows("the red diagonal", panel(), ProgramTest::diagonal), read("image_00.gif"));
    }

    @Test
    public void rotatingPanelTurnsTheWheelAboutTheCentre() throws Exception {
        BasicGraphicsWithRotatingPanel.main(new String[0]);
        Component panel = panel();
        BufferedImage first = shows("the wheel", panel, img -> centred(img, RED));
        // The whole first capture is kept; the second wait passes only on a capture with different
        // pixels whose red still centres within two pixels.
        int[] before = pixels(first, 0, 0, first.getWidth(), first.getHeight());
        shows("the wheel turned", panel,
            img -> centred(img, RED) && !Arrays.equals(before, pixels(img, 0, 0, img.getWidth(), img.getHeight())));
    }
}
