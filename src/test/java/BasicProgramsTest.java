import org.junit.Test;

public class BasicProgramsTest extends ProgramTest {

    @Test
    public void basicGraphicsShowsRedDiagonalOnWhite() throws Exception {
        BasicGraphics.main(new String[0]);
        shows("the red diagonal", panel(), ProgramTest::diagonal);
    }

    @Test
    public void basicGraphicsWithSaveWritesFirstGifHoldingWhatItShows() throws Exception {
        BasicGraphicsWithSave.main(new String[0]);
        assertSame("First.gif", shows("the red diagonal", panel(), ProgramTest::diagonal), read("First.gif"));
    }
}
