import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// initiate() fits the triangle inside the canvas, whether the height (wide canvas) or the width (tall canvas) bounds it.
class SierpinskiCanvasTest {
    @ParameterizedTest
    @CsvSource({ "800, 400", "400, 800" })
    void initiateFitsTheTriangleInside(int width, int height) {
        Frame f = new Frame();
        SierpinskiCanvas sc = new SierpinskiCanvas();
        f.add(sc);
        f.pack(); // displayable, so the canvas can make its buffer
        // The size is set after pack, so that initiate sees the size under test rather than the
        // packed size.
        sc.setSize(width, height);
        sc.initiate();
        assertTrue(sc.myWidth > width / 2 || sc.myHeight > height / 2); // fills one direction
        assertTrue(sc.X0 - sc.myWidth / 2 >= 0 && sc.X0 + sc.myWidth / 2 <= width);
        assertTrue(sc.Y0 - sc.myHeight >= 0 && sc.Y0 <= height);
        // myWidth is whole pixels, so the derived height can be off by rounding; 1.5 allows that.
        assertEquals(sc.myHeight, sc.myWidth * sc.R3HALF, 1.5); // equilateral
        f.dispose();
    }
}
