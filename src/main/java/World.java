import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Holds two separate sets of shapes; lists hold raw objects, so the casts below rely on pdata
 * taking only PPoint, ldata only Line2D.Float and cdata only Ellipse2D.Float.
 */
public class World {
  LinkedList pdata, ldata, cdata;
  PPoint SpecialPoint;
  float F_MIN = Float.MIN_VALUE;
  float F_MAX = Float.MAX_VALUE;

  /*  World: create world to draw objects in */
  World() {
    pdata = new LinkedList();
    ldata = new LinkedList();
    cdata = new LinkedList();

    SpecialPoint = new PPoint();
  }

  /* AddPoint: add a general point to draw */
  public void AddPoint(PPoint a) {
    pdata.add(a);
  }

  /* Add: add a line */
  public void Add(Line2D.Float a) {
    ldata.add(a);
  }

  /* Add: add a circle with no center */
  public void Add(Ellipse2D.Float e) {
    cdata.add(e);
  }

  /* AddCircle: add a drawable circle of radius R around (X, Y) */
  public void AddCircle(float X, float Y, float R, float md) {
    // Converts center and radius to the ellipse's bounding frame, e.g. X=100, Y=50, R=20 gives
    // frame (80, 30, 40, 40).
    cdata.add(new Ellipse2D.Float(X - R, Y - R, 2 * R, 2 * R));
  }

  /* Empty: clear all objects from world */
  public void Empty() {
    pdata.clear();
    ldata.clear();
    cdata.clear();
  }

  /* SetSpecialPoint: create special point to judge distance from */
  public void SetSpecialPoint(PPoint p) {
    SpecialPoint = p;
  }

  /* DistanceFromSpecialPoint: judge a point according to it's distance 
     from the special point */
  public float DistanceFromSpecialPoint(PPoint a) {
    return a.Distance(SpecialPoint);
  }

  /* minDistance: get minimum distance of a point to the special point and any other point */
  public float minDistance(PPoint p) {
    // Starting from the special point's distance means the result never exceeds it; with no points
    // it is that distance alone.
    float m = DistanceFromSpecialPoint(p);
    PPoint p2;

    Iterator pdi = pdata.iterator();

    while (pdi.hasNext()) {
      p2 = (PPoint) pdi.next();
      m = Math.min(p.Distance(p2), m);
    }

    return m;

  }

  /* minDistance: get minimum distance between points on the board */
  public float minDistance() {
    // With no points this returns F_MAX.
    float m = F_MAX;
    PPoint p;
    PPoint p2;

    ListIterator pdi = pdata.listIterator();

    while (pdi.hasNext()) {
      p = new PPoint((PPoint) pdi.next(), 0.0f);
      m = Math.min(m, DistanceFromSpecialPoint(p));
      int j = 0;

      // The inner loop walks the shared iterator to the end to compare p with every later point,
      // so each pair is measured once.
      while (pdi.hasNext()) {
        p2 = new PPoint((PPoint) pdi.next(), 0.0f);
        j++;
        m = Math.min(m, p.Distance(p2));
      }

      // Steps back over the j points the inner loop read, so the outer next() yields the point
      // right after p, e.g. points a,b,c: p=a, j=2, back two, next gives b.
      for (; j != 0; j--) {
        pdi.previous();
      }

    }

    return m;

  }

  /* LRCorner: get largest point in the world */
  public PPoint LRCorner() {
    // Seeding with the special point keeps it inside the corner box; an empty world returns its
    // position.
    PPoint p2 = new PPoint(SpecialPoint, 0.0f);
    PPoint p;
    Rectangle r;

    Iterator pdi = pdata.iterator();

    while (pdi.hasNext()) {
      p = (PPoint) pdi.next();
      p2.SetX(Math.max(p.x(), p2.x()));
      p2.SetY(Math.max(p.y(), p2.y()));
    }

    Iterator cdi = cdata.iterator();
    Ellipse2D.Float e;

    while (cdi.hasNext()) {
      e = (Ellipse2D.Float) cdi.next();
      // getBounds gives an integer rectangle enclosing the float frame, so the right and bottom
      // edges are x+width and y+height.
      r = e.getBounds();
      p2.SetX(Math.max(r.x + r.width, p2.x()));
      p2.SetY(Math.max(r.y + r.height, p2.y()));
    }

    return p2;

  }

  /* ULCorner: get smallest point in the world */
  public PPoint ULCorner() {
    PPoint p2 = new PPoint(SpecialPoint, 0.0f);
    PPoint p;
    Rectangle r;

    Iterator pdi = pdata.iterator();

    while (pdi.hasNext()) {
      p = (PPoint) pdi.next();
      p2.SetX(Math.min(p.x(), p2.x()));
      p2.SetY(Math.min(p.y(), p2.y()));
    }

    Iterator cdi = cdata.iterator();
    Ellipse2D.Float e;

    while (cdi.hasNext()) {
      e = (Ellipse2D.Float) cdi.next();
      r = e.getBounds();
      p2.SetX(Math.min(r.x, p2.x()));
      p2.SetY(Math.min(r.y, p2.y()));
    }

    return p2;

  }

  /* Scale: scale board by amount t */
  public void Scale(float t) {
    // Multiplies every coordinate about the origin, so positions move as well as sizes unless the
    // world first sits at the origin.
    Line2D.Float l;
    Ellipse2D.Float e;
    PPoint p;

    Iterator pdi = pdata.iterator();

    while (pdi.hasNext()) {
      p = (PPoint) pdi.next();
      p.Scale(t);
    }

    Iterator ldi = ldata.iterator();

    while (ldi.hasNext()) {
      l = (Line2D.Float) ldi.next();
      l.setLine((float) l.getX1() * t, (float) l.getY1() * t, (float) l.getX2() * t, (float) l.getY2() * t);
    }

    Iterator cdi = cdata.iterator();

    while (cdi.hasNext()) {
      e = (Ellipse2D.Float) cdi.next();
      double h = e.height;
      double w = e.width;

      e.setFrame((double) e.x * t, (double) e.y * t, w * t, h * t);
    }

    // Scaling the special point with the rest keeps judged distances consistent with the drawn
    // shapes.
    SpecialPoint.Scale(t);
  }

  /* Shift: shift all objects by a */
  public void Shift(PPoint a) {
    Line2D.Float l;
    Ellipse2D.Float e;
    PPoint p;

    Iterator pdi = pdata.iterator();

    while (pdi.hasNext()) {
      p = (PPoint) pdi.next();
      p.Shift(a);
    }

    Iterator ldi = ldata.iterator();

    while (ldi.hasNext()) {
      l = (Line2D.Float) ldi.next();

      double x1 = l.getX1();
      double x2 = l.getX2();
      double y1 = l.getY1();
      double y2 = l.getY2();

      l.setLine(x1 + a.x(), y1 + a.y(), x2 + a.x(), y2 + a.y());
    }

    Iterator cdi = cdata.iterator();

    while (cdi.hasNext()) {
      e = (Ellipse2D.Float) cdi.next();
      double h = e.height;
      double w = e.width;
      double x = e.x;
      double y = e.y;

      // Only the position moves; width and height stay.
      e.setFrame(x + a.x(), y + a.y(), w, h);
    }

    SpecialPoint.Shift(a);
  }

  public void DrawAll(Graphics g) {
    // The special point is drawn last so its red mark lies on top of the black objects.
    DrawObjects(g);
    DrawSpecialPoint(g);
  }

  public void DrawSpecialPoint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    SpecialPoint.Draw(g2, Color.red);
  }

  /* DrawObjects: draw all points, lines and circles in black */
  public void DrawObjects(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    g2.setStroke(new BasicStroke(2.0f));
    g2.setColor(Color.black);

    PPoint p;
    Line2D.Float l;
    Ellipse2D.Float e;

    Iterator pdi = pdata.iterator();

    while (pdi.hasNext()) {
      p = (PPoint) pdi.next();

      p.Draw(g2, Color.black);
    }

    Iterator ldi = ldata.iterator();

    while (ldi.hasNext()) {
      l = (Line2D.Float) ldi.next();

      g2.draw(l);
    }

    Iterator cdi = cdata.iterator();

    while (cdi.hasNext()) {
      e = (Ellipse2D.Float) cdi.next();

      g2.draw(e);
    }

  }

}
