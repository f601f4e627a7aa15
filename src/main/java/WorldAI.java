import java.awt.Dimension;
import java.awt.geom.Line2D;
import java.util.Date;

/* WorldAI:  an object for managing two worlds
   One is for drawn objects, and the other for objects drawn by the user.  
   Each world consists of lines, circles, points, and a special point.
   
   The distance of points to the special point is judged according to the
   following formula:
   
   if (distance to special point <= 2*radius*scale + 1) return true;
   else return false;
   
   */

/* WorldAI: a container for points, lines, and circles, and a special point
   are all strung together to get judged */
public class WorldAI {
	public World DrawWorld, ScribbleWorld;

	public GameStatistics CurrentGame;

	public HighScoreData HighScores;

	// world parameters
	float currentScaleFactor = 1;

	int para_numPoints = 5; // no. of points in board

	int para_minDist = 40; // min distance between points

	float para_border = 0.05f; // buffer space from border

	float para_sborder = 0.3f; // buffer space from border for special

	float para_pRad = 4; // radius of points

	// master object
	Propo controller;

	// start date
	Date startdate;

	// flags
	boolean LastOK;

	boolean BullsEye;

	WorldAI(Propo c) {

		// Scores List
		HighScores = new HighScoreData(10);

		// reset the current game
		reset();

		BullsEye = false;

		LastOK = true;

		// setup world for exercises drawn by the program and by the user
		DrawWorld = new World();
		ScribbleWorld = new World();

		// save caller
		controller = c;
	}

	/*JudgePoint: get the current drawn point from the master object
	   and compare it to the stored points */
	public void JudgePoint(PPoint p) {
		// Hit tolerance grows with scale, e.g. pRad 4 and scale 1.5 accept distances up to 13.
		if (ScribbleWorld.DistanceFromSpecialPoint(p) <= 2 * para_pRad * currentScaleFactor + 1) {

			CurrentGame.ExerciseOK();
			LastOK = true;

			// Bull's-eye needs the distance within one scaled radius, 6 in the example above; on a
			// miss BullsEye keeps its previous value.
			if (ScribbleWorld.DistanceFromSpecialPoint(p) <= para_pRad * currentScaleFactor) {
				BullsEye = true;

			}
			else {
				BullsEye = false;
			}

		}
		else {

			// else, tell user exercise not OK
			CurrentGame.ExerciseNotOK();

			LastOK = false;
		}
	}

	/* reset: clear the data and setup a new game
	 * */
	public void reset() {
		CurrentGame = new GameStatistics();
	}

	/*NewExercise: generate a new points layout*/
	public void NewExercise() {

		// Read on each exercise so the layout follows the current canvas size.
		Dimension d = controller.propoGUI.coordinateArea.getSize();

		int r;

		DrawWorld.Empty();
		ScribbleWorld.Empty();

		// pick one of th four exercise types: number, line, circle, rect.
		do {
			// Math.random is in [0,1), so ceil gives 0 to 4; 0 comes only from an exact 0 draw and
			// the loop retries it, leaving r in 1 to 4.
			r = (int) Math.ceil(Math.random() * 4);
		}
		while (r == 0);

		// call appropriate method
		switch (r) {
		case 1:
			RandomPoints(d);
			break;
		case 2:
			ProportionalLine(d);
			break;
		case 3:
			PointsOnCircle(d);
			break;
		case 4:
			PointInRectangle(d);
			break;
		default:
			ProportionalLine(d);
		}

		// Only ScribbleWorld is rescaled; DrawWorld keeps the coordinates generated above.
		rescale(d);
	}

	private float ranborder(float b) {
		// Uniform value in [b, 1-b), e.g. b=0.05 gives [0.05, 0.95) and b=0.3 gives [0.3, 0.7).
		return (1.0f - 2 * b) * (float) Math.random() + b;
	}

	private float random2(float a, float b) {
		float r = (float) Math.random();

		// Linear blend of a and b, e.g. a=2, b=6, r=0.25 gives 3; if a > b the result still lies
		// between them.
		return r * b + (1.0f - r) * a;
	}

	/* rescale: take point configuration that has been rendered in a world coordinate space
	   and fit it within the current window using the following parameters:
	   
	   minimum allowed distance
	   maximum allowed border
	   */

	private void rescale(Dimension d) {
		float s, s_min = 0.5f;

		// see how much we have to enlarge the points on the board to
		// make sure they are adequately minDistance apart
		s = Math.max(s_min, para_minDist / ScribbleWorld.minDistance());

		PPoint p;
		p = new PPoint(ScribbleWorld.ULCorner(), 0.0f);

		// Moving the upper-left corner to the origin makes the later Scale enlarge only the
		// extent, and makes LRCorner equal the width and height.
		p.Scale(-1.0f);
		ScribbleWorld.Shift(p);

		p = new PPoint(ScribbleWorld.LRCorner(), 0.0f);

		// see how much we have to reduce the geometry in order to fit it
		// into the available canvas area...add on a user-definable buffer zone
		float si;
		// Largest scale that fits inside the canvas less 10 pixels and the border share, e.g.
		// 800x600 canvas, extent 400x200, border 0.05: min(1.975, 2.95)*0.9 = 1.7775.
		si = (float) (Math.min((d.width - 10) / p.x(), (d.height - 10) / p.y()) * (1.0 - 2.0 * para_border));

		// if there is room, pick a random scale between the needed
		// enlargement and the largest scale that still fits
		if (s < si)
			currentScaleFactor = random2(s, si);
		else
			currentScaleFactor = 1;

		// scale all points by the amounts calculated above
		ScribbleWorld.Scale(currentScaleFactor);

		// using values from the size of the canvas, find the dimensions
		// of the new geometry and pick a random starting point
		p = new PPoint(ScribbleWorld.LRCorner(), 0.0f);

		PPoint q = new PPoint(0, 0, 0);

		float xMax = 0.9f * d.width;

		// Offset falls between 10% of the canvas and 90% minus the scaled extent; if the extent
		// exceeds 80% the bounds swap and random2 still returns a value between them.
		q.SetX(random2(0.1f * d.width, xMax - p.x()));
		q.SetY(random2(0.1f * d.height, 0.9f * d.height - p.y()));

		// shift the points from their initial offset to the new randomly
		// selected offset
		ScribbleWorld.Shift(q);
	}

	private void PointInRectangle(Dimension d) {
		int e, f, g, h;

		e = (int) (d.width * random2(0.1f, 0.5f));
		f = (int) (d.height * random2(0.1f, 0.5f));

		// The far corner starts at least 2*para_minDist past the near one, leaving room for the
		// inset special point below.
		g = (int) random2(e + 2 * para_minDist, d.width * 0.9f);

		h = (int) random2(f + 2 * para_minDist, d.height * 0.9f);

		DrawWorld.AddPoint(new PPoint(e, f, para_pRad));
		DrawWorld.AddPoint(new PPoint(e, h, para_pRad));
		DrawWorld.AddPoint(new PPoint(g, f, para_pRad));
		DrawWorld.AddPoint(new PPoint(g, h, para_pRad));

		ScribbleWorld.AddPoint(new PPoint(e, f, para_pRad));
		ScribbleWorld.AddPoint(new PPoint(e, h, para_pRad));
		ScribbleWorld.AddPoint(new PPoint(g, f, para_pRad));
		ScribbleWorld.AddPoint(new PPoint(g, h, para_pRad));

		DrawWorld.Add(new Line2D.Float(e, f, e, h));
		ScribbleWorld.Add(new Line2D.Float(e, f, e, h));
		DrawWorld.Add(new Line2D.Float(e, f, g, f));
		ScribbleWorld.Add(new Line2D.Float(e, f, g, f));
		DrawWorld.Add(new Line2D.Float(g, f, g, h));
		ScribbleWorld.Add(new Line2D.Float(g, f, g, h));
		DrawWorld.Add(new Line2D.Float(e, h, g, h));
		ScribbleWorld.Add(new Line2D.Float(e, h, g, h));

		// Keeps the special point para_minDist inside each side of the rectangle.
		PPoint p = new PPoint(random2(e + para_minDist, g - para_minDist), random2(f + para_minDist, h - para_minDist), para_pRad);

		DrawWorld.SetSpecialPoint(p);
		ScribbleWorld.SetSpecialPoint(p.Clone());
	}

	/* RandomPoints: place n points randomly on the board using the parameters:
	   minimum distance between points: para_minDist
	
	   boundary-to-borderx ratio : para_border
	*/
	public void RandomPoints(Dimension d) {
		int xsp = (int) ((double) d.width * ranborder(para_sborder));
		int ysp = (int) ((double) d.height * ranborder(para_sborder));

		PPoint p = new PPoint(xsp, ysp, para_pRad);
		DrawWorld.SetSpecialPoint(p);
		// A separate instance, because rescale scales and shifts ScribbleWorld in place and a
		// shared object would move DrawWorld's point as well.
		PPoint p2 = new PPoint(xsp, ysp, para_pRad);
		ScribbleWorld.SetSpecialPoint(p2);

		// i advances only on accepted points, so the loop runs until para_numPoints points fit at
		// para_minDist apart.
		for (int i = 0; i < para_numPoints;) {

			// generate random point on board
			int x = (int) ((double) d.width * ranborder(para_border));
			int y = (int) ((double) d.height * ranborder(para_border));

			p = new PPoint(x, y, para_pRad);

			// if distance from other points OK, continue, else loop
			if (DrawWorld.minDistance(p) > para_minDist) {
				i++;
				DrawWorld.AddPoint(p);

				PPoint q = new PPoint(x, y, para_pRad);
				ScribbleWorld.AddPoint(q);
			}

		}
	}

	/* ProportionalLine: place two points randomly on the board and draw
	   a line connecting them. 
	   
	   Place the special point either
	   1. somewhere random within the special border, or
	   2. on the line, moved from the second point towards the first
	      by 0.2 to 0.8 of the line's length
	*/
	public void ProportionalLine(Dimension d) {
		// pick first point
		int x1 = (int) ((double) d.width * ranborder(para_border));
		int y1 = (int) ((double) d.height * ranborder(para_border));

		PPoint p = new PPoint(x1, y1, para_pRad);

		PPoint q;

		int x2, y2;

		// generate second point on the board, making sure it's not too close to the first
		do {
			x2 = (int) ((double) d.width * ranborder(para_border));
			y2 = (int) ((double) d.height * ranborder(para_border));

			q = new PPoint(x2, y2, para_pRad);

		}
		while (p.Distance(q) < para_minDist * 3);

		// add first  point
		DrawWorld.AddPoint(new PPoint(x1, y1, para_pRad));
		// add second point
		DrawWorld.AddPoint(new PPoint(x2, y2, para_pRad));
		// add first  point
		ScribbleWorld.AddPoint(new PPoint(x1, y1, para_pRad));
		// add second point
		ScribbleWorld.AddPoint(new PPoint(x2, y2, para_pRad));
		// draw a line between them
		DrawWorld.Add(new Line2D.Float(x1, y1, x2, y2));
		// draw a line between them
		ScribbleWorld.Add(new Line2D.Float(x1, y1, x2, y2));

		// pick a point to place within the boundary
		if (Math.random() > .5) {
			int x = (int) ((double) d.width * ranborder(para_sborder));
			int y = (int) ((double) d.height * ranborder(para_sborder));

			DrawWorld.SetSpecialPoint(new PPoint(x, y, para_pRad));
			ScribbleWorld.SetSpecialPoint(new PPoint(x, y, para_pRad));

		}
		else {

			// Vector from the second point to the first, scaled by a factor in [0.2, 0.8), e.g.
			// (100,100) and (300,100) with factor 0.5 place the special point at (200,100).
			PPoint o = new PPoint(x1 - x2, y1 - y2, 0);
			o.Scale(ranborder(0.2f));
			q = new PPoint(x2, y2, para_pRad);

			q.Shift(o);

			DrawWorld.SetSpecialPoint(q);
			ScribbleWorld.SetSpecialPoint(q.Clone());
		}

	}

	/* PointsOnCircle: draw a circle, then either place the center, a point on
		the arc and the special point elsewhere on the arc, joined by spokes,
		or place the special point somewhere inside the circle
	*/
	public void PointsOnCircle(Dimension d) {
		// pick suitable center
		int x1 = (int) ((double) d.width * ranborder(para_sborder));
		int y1 = (int) ((double) d.height * ranborder(para_sborder));

		PPoint p, r;

		p = new PPoint(x1, y1, para_pRad);

		// find suitable maximum radius
		int R = (int) (Math.min(Math.min(Math.min(x1, d.width - x1), y1), d.height - y1) * .85f);

		float theta;

		DrawWorld.AddCircle(x1, y1, R, para_pRad);
		ScribbleWorld.AddCircle(x1, y1, R, para_pRad);

		int x = (int) p.x();

		int y = (int) p.y();

		// place a point on the circle
		if (Math.random() < .5) {
			// build spokes from center of circle to random places on
			// the arc: place a point in the center and a point on the arc,
			// then place the special point also on the arc, but rotated
			// 10 to 350 degrees off
			DrawWorld.AddPoint(p);
			ScribbleWorld.AddPoint(p.Clone());

			theta = random2(0, (float) (2 * Math.PI));
			r = new PPoint((float) (x + R * Math.cos(theta)), (float) (y + R * Math.sin(theta)), para_pRad);

			DrawWorld.AddPoint(r);
			ScribbleWorld.AddPoint(r.Clone());

			// rotate the special point away from the first spoke
			float specTheta = theta + random2((float) (10 * Math.PI / 180), (float) (350 * Math.PI / 180));

			p = new PPoint((float) (x + R * Math.cos(specTheta)), (float) (y + R * Math.sin(specTheta)), para_pRad);

			DrawWorld.SetSpecialPoint(p);
			ScribbleWorld.SetSpecialPoint(p.Clone());

			DrawWorld.Add(new Line2D.Float(x1, y1, r.x(), r.y()));
			DrawWorld.Add(new Line2D.Float(x1, y1, p.x(), p.y()));
			// ScribbleWorld gets only the spoke to r; the spoke to the special point is drawn in
			// DrawWorld alone.
			ScribbleWorld.Add(new Line2D.Float(x1, y1, r.x(), r.y()));

		}
		else {
			// place the one point somewhere randomly within the circle
			theta = random2(0, (float) (2 * Math.PI));
			// Radius is uniform rather than area, so points land near the center more often than
			// near the arc.
			float rad = random2(0, R);
			p = new PPoint((float) (x + rad * Math.cos(theta)), (float) (y + rad * Math.sin(theta)), para_pRad);

			DrawWorld.SetSpecialPoint(p);
			ScribbleWorld.SetSpecialPoint(p.Clone());
		}

	}
}
