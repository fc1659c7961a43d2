/*
 * Drives the Framework program through its menu. Each test starts main, picks items by label with
 * choose, and waits for the panel or the numbered GIF frames that the choice produces. Wheel
 * checks look for blue pixels whose mean position is within two pixels of the middle.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FrameworkTest extends ProgramTest {

    @Test
    public void startsTurningTheWheelAndWritesWheelv2Frames() throws Exception {
        Framework.main(new String[0]);
        shows("the wheel", panel(), img -> centred(img, BLUE));
        assertTrue("Wheelv2_00.gif holds the wheel", centred(read("Wheelv2_00.gif"), BLUE));
        // Only existence and decoding are awaited here; a second frame shows that frames keep
        // being written.
        read("Wheelv2_01.gif");
    }

    @Test
    public void mandelbrotShowsTheSet() throws Exception {
        Framework.main(new String[0]);
        choose("Mandelbrot");
        shows("the set", panel(), ProgramTest::mandelbrotSet);
    }

    @Test
    public void processOfExhaustionWritesFiveFramesFinishesAndRunsAgain() throws Exception {
        Framework.main(new String[0]);
        for (int run = 0; run < 2; run++) {
            // @Before already cleared the folder for the first run; this clears the first run's
            // PoE files so the second run must write them afresh.
            removeImages();
            choose("ProcessOfExhaustion");
            assertTrue("PoE_00.gif holds the square in its circle", centred(read("PoE_00.gif"), RED));
            // "PoE_0" + i names only single-digit frames, which covers 01 to 04.
            for (int i = 1; i < 5; i++) {
                read("PoE_0" + i + ".gif");
            }
            // This gives the program time to write a sixth frame; PoE_05 is still absent only if
            // it stopped after five.
            Thread.sleep(1500);
            assertFalse("finished after 64 sides", new File("PoE_05.gif").exists());
        }
    }

    @Test
    public void polyWheelv1TakesTheMandelbrotsPlaceAndWritesWheelv1Frames() throws Exception {
        Framework.main(new String[0]);
        choose("Mandelbrot");
        // panel() takes the content pane's first component, so this passes only if the wheel's
        // panel now holds that place.
        choose("PolyWheelv1");
        shows("the wheel", panel(), img -> centred(img, BLUE));
        assertTrue("Wheelv1_00.gif holds the wheel", centred(read("Wheelv1_00.gif"), BLUE));
        read("Wheelv1_01.gif");
    }
}
