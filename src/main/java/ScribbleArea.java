/*
 * The clickable panel where the player answers each exercise. A mouse press places a disc at the
 * click and passes it to propoAI.JudgePoint. After the 50th exercise the click ends the game;
 * otherwise the result stays on screen for a short pause driven by a Swing Timer, and clicks are
 * ignored meanwhile. When the pause runs out, the point is hidden and the next exercise starts.
 * The mouse listener and the timer both run on the event thread, so the state they share is never
 * touched from two threads at once.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

class ScribbleArea extends JPanel
    {
	PPoint point;
	
    Dimension preferredSize = new Dimension(400,300);
    
    Propo controller;		
	boolean enableMouse;
	boolean pointSet;
    Timer timer;
    int tCount;
    
    // ==========================================
    // Constructor:
    public ScribbleArea(Propo p) 
      {
	  controller=p;
	  
	  point = new PPoint();
	  pointSet = false;
	
      // The timer fires every 500 ms and counts tCount down. Starting from 3, the third tick,
      // about 1.5 s after the click, ends the pause.
      timer = new Timer(500, new ActionListener() 
          {
          //Handle timer event.
          public void actionPerformed(ActionEvent evt) 
            {
            ////------------------------------------------------------------------------------
            ////  The  time is up !!     Time variable equal to 0 : STOP THE TIMER
            tCount = tCount-1;
            if (tCount==0)
              {
              pointSet = false;
              timer.stop();
              controller.propoAI.NewExercise();
              controller.propoGUI.update();
              
              enableMouse = true;
              }

            } // eof actionPerformed
          } 
        ); 

       
      // ==========================================
      // ==========================================
      setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createRaisedBevelBorder(),
                            BorderFactory.createLoweredBevelBorder()));

      setBackground(Color.white);
      setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));

      addMouseListener(new MouseAdapter() 
        {
        public void mousePressed(MouseEvent e) 
          {
          if (!enableMouse) return;
          
          point.Set(e.getX(),e.getY());
          // The radius is propoAI's para_pRad multiplied by its current scale factor.
          point.SetRadius(controller.propoAI.para_pRad*controller.propoAI.currentScaleFactor);

          controller.propoAI.JudgePoint(point);
          
    	  controller.propoGUI.toprow.repaint();
    	  
    	  pointSet = true;
          repaint();


          // The count is read after JudgePoint, so this check already includes the current click,
          // and the game ends exactly when the count equals 50.
          if (controller.propoAI.CurrentGame.ExercisesCompleted()==50)
            {
            int i = controller.propoGUI.addHighScore();
            
            // Only a result of 0 shows the game-over message. A saved score has already shown the
            // list, and a cancelled name prompt shows nothing.
            if (i==0) 
              JOptionPane.showMessageDialog(null, "Sorry!\n You did not make a high score this time.","Game over",JOptionPane.PLAIN_MESSAGE);

            
            pointSet = false;
            controller.propoGUI.newGame();
            }
          else  
            {
            // This the right moment to start a timeout.
            tCount = 3;
            timer.start();
            enableMouse=false;
            }

    	  return;
          } 
        } );
        
      // Clicks are accepted only once construction is finished; until then enableMouse keeps its
      // default of false.
      enableMouse = true;
      } 

    // ==========================================
    public Dimension getPreferredSize() 
      {
      return preferredSize;
      }


    // ==========================================
    public void paintComponent(Graphics g) 
      {
      super.paintComponent(g);
      // Draw objects at the bottom initially.
      controller.propoAI.ScribbleWorld.DrawObjects(g);

      // Draw point on top.
      if (pointSet) 
        {
    	// The point and the DrawAll layer are shown only while a result is on display; at other
    	// times only the objects are drawn.
    	point.Draw((Graphics2D) g, Color.blue);
        controller.propoAI.ScribbleWorld.DrawAll(g);
        } 
      }

    }  // EOF class ScribbleArea
