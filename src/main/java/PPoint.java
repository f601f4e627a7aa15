import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 * Circle with a float centre and radius, used as a clicked point.
 */
public class PPoint 
  {
  float x0,y0;
  float radius;
  
  PPoint() { } ;
  
  PPoint(PPoint m, float rad) 
    {
    x0=m.x();
    y0=m.y();
    radius = rad;
    }

  PPoint(float xx, float yy, float rad) 
    {
    x0=xx;
    y0=yy;
    radius = rad;
    }

  public PPoint Clone()
    {
    return new PPoint(this.x(), this.y(), radius);
    }
  
  public float x() 
    {
    return x0;
    }

  public float y() 
    {
    return y0;
    }

  public void Print()
    {
    System.out.println("PPoint.print: "+x0+","+y0+". rad = "+radius);
    }
  
  public float Distance(PPoint p2) 
    {
    // Euclidean distance: from (3,4) to (0,0) it is 5.
    return (float) Math.sqrt(Math.pow((double) x()-p2.x(),2)+Math.pow((double) y()-p2.y(),2));
    }
  public float Length() 
    {
    return Distance(new PPoint(0f,0f,0f));
    }


  public void Set(float xx, float yy)
    {
    x0 = xx;
    y0 = yy;
    }
    
    
  public void SetX(float xx)
     {
     x0 = xx;
     }

  public void SetY(float yy)
     {
     y0 = yy;
     }
           
     
  public void SetRadius(float rad)
    {
    radius = rad;
    }


    
  /**
   * Scales the centre about the origin as well as the radius: (2,3), r=1 scaled by 2 becomes
   * (4,6), r=2.
   */
  public void Scale(float scaleFactor)
    {
    x0 *= scaleFactor;
    y0 *= scaleFactor;
    radius *= scaleFactor;
    }

 
  public void Shift(PPoint p2)
    {
    x0 += p2.x();
    y0 += p2.y();
    }
     
   
  public void Draw(Graphics2D g, Color c) 
      {
      g.setColor(c);
      // Centre coordinates are cut to whole pixels before the radius is subtracted; the radius
      // stays fractional.
      Ellipse2D.Float el =new Ellipse2D.Float((int)x()-radius, (int) y()-radius,2*radius,2*radius); 
      g.draw(el);
      g.fill(el);
      }

  }
