import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;

/**
 * Canvas that plays the chaos game: each step moves the point halfway toward a random corner and
 * draws it into an offscreen image.
 */
public class SierpinskiCanvas extends Canvas {
    int myWidth,myHeight; // Size of triangle
    int X0,Y0; // XY-coordinates of origo (Y counted from top, as usual in Java)
    double yScale; // height multiplied with this gives the distance from 0 to 1.0
    Graphics g; // Graphics associated with the offscreen buffer
    Image offScreen; // The offscreen buffer
    Random r = new Random();
    
    final static int A=0,B=1,C=2;
    
    /**
     * Height of an equilateral triangle with side 1, so the corners are (0, 0.866), (-0.5, 0) and
     * (0.5, 0).
     */
    final double R3HALF = Math.sqrt(3)/2;
    
    class Point {
        double x,y;
        
        Point(double x0, double y0) { x=x0; y=y0; }
        /**
         * Random start on the base, with x between -0.4 and 0.4.
         */
        Point() { this(Math.random()*0.8-0.4,0.0); }
        void move(double dx, double dy) { x += dx; y += dy; }
    }

    Point currentP;
    Point[] triangle = new Point[3];
    
    boolean useColor = false;
    Color c; // the classic sierpinski triangle maps onto a sierpinski triangle with (a,b,c) as (1,0,0), (0,1,0) and (0,0,1)
    
    public SierpinskiCanvas() { // constructor
        triangle[A] = new Point(0,R3HALF);
        triangle[B] = new Point(-0.5,0);
        triangle[C] = new Point(0.5,0);
    }
    
    public void setUseColor(boolean b) {
        useColor=b;
        // Needs initiate() to have run first, because g is null until then.
        if ( !b ) g.setColor(Color.black); // If not using color, then use black as default
    }
    
    public void initiate() {
        // remove previously drawn triangles
        if ( g != null ) g.clearRect(0,0,offScreen.getWidth(this),offScreen.getHeight(this));

        // Re-calculate size of triangle
        int wd = getWidth()-20;
        int ht = getHeight()-20; // pad it a in case somebody makes the frame smaller...
        // Fit the triangle to the tighter dimension. With wd=580 and ht=400, 400 < 502, so
        // myHeight=360, myWidth=415 and Y0=390.
        if ( ht < wd*R3HALF ) {
            myHeight = ht-40;
            myWidth = (int) (myHeight/R3HALF);
            Y0=(ht+20+myHeight)/2;
        } else {
            myWidth = wd;
            myHeight = (int) (wd*R3HALF);
            Y0 = (ht+myHeight)/2;
        }
        X0 = wd/2+10;
        // The top corner's y of 0.866 maps to exactly myHeight pixels above Y0.
        yScale = myHeight/R3HALF;
        
        
        // setup offscreen buffer for double-buffering of the drawing
        offScreen = createImage(getWidth(),getHeight());
        g = offScreen.getGraphics();
        
        // draw a red border, then continue drawing in black
        g.setColor(Color.red);
        g.drawRect(X0-(myWidth/2), (ht-myHeight)/2-Y0, myWidth-2, myHeight-2);
        g.setColor(Color.black);
        
        // draw a first start point
        currentP = new Point();
        setPoint(currentP);
    }
    
    private float getDistance(double x, double y, Point p) {
        return (float) Math.sqrt((x-p.x)*(x-p.x) + (y-p.y)*(y-p.y));
    }
    
    public void setPoint(double x, double y) {
        if ( useColor ) {
            // each color component is one minus the distance to the corresponding corner
            c = new Color(1f-getDistance(x,y,triangle[A]), 1f-getDistance(x,y,triangle[B]), 1f-getDistance(x,y,triangle[C]));
            g.setColor(c);
        }
        // One pixel in the current colour; in black mode that colour comes from earlier setColor
        // calls.
        g.fillRect(convertToX(x),convertToY(y),1,1);
        // show the updated buffer on the canvas
        repaint();
    }
    
    public void setPoint(Point p) {
        setPoint(p.x,p.y);
    }
    
    public int getDirection() {
        // Uniform over 0..2, the same values as the corner indexes A, B and C.
        return r.nextInt(3);
    }
    
    public int nextPoint() { // returns number of move
        int d = getDirection();
        // Halfway toward corner d. For example, from (0, 0) toward A the point lands at (0,
        // 0.433).
        double dx = -(currentP.x - triangle[d].x)/2;
        double dy = -(currentP.y - triangle[d].y)/2;
        currentP.move(dx,dy);
        setPoint(currentP);
        return d;
    }
    
    public void clear() {
        // Needs initiate() to have run first, because g and offScreen are null until then.
        g.clearRect(0,0,offScreen.getWidth(this),offScreen.getHeight(this));
        
        // Write tags
        int x = X0-4;
        // Labels are placed slightly outside each corner, in triangle units.
        int y = convertToY(0.88);
        if (useColor) g.setColor(Color.red);
        g.drawString("A",x,y);
        
        x = convertToX(-0.51);
        y = convertToY(0.04);
        if (useColor) g.setColor(Color.green);
        g.drawString("B",x,y);
        
        x = convertToX(0.49);
        // Reset to black so the corners and later points in black mode are not drawn in a leftover
        // colour.
        if (useColor) g.setColor(Color.blue); else g.setColor(Color.black);
        g.drawString("C",x,y);
        
        // set the three corners of triangle
        setPoint(triangle[A]);
        setPoint(triangle[B]);
        setPoint(triangle[C]);
        // Fresh random start, so the walk restarts on the cleared image.
        currentP = new Point();
        setPoint(currentP);
    }
    
    private int convertToX(double x) {
        // x is in triangle-side units, so -0.5..0.5 spans myWidth centred on X0.
        return (int) (X0+myWidth*x);
    }
    
    private int convertToY(double y) {
        // Screen y grows downward, so y is subtracted from the baseline.
        return (int) (Y0-y*yScale);
    }

    public void paint(Graphics g) {
        g.drawImage(offScreen, 0, 0, this);
    }
    
    /**
     * Skips the default background clear; the whole image is drawn over it anyway.
     */
    public void update(Graphics g) { paint(g); }
}
