/*
 * A bordered white panel with a fixed 400 by 300 preferred size that keeps no drawing state of its
 * own: each repaint clears the background and then hands the Graphics to the DrawWorld object held
 * by the controller's propoAI.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class DrawArea extends JPanel
    {
    Propo controller;

    Dimension preferredSize = new Dimension(400,300);
    
    // ==========================================
    // Constructor:
    public DrawArea(Propo p)
      {
      controller=p;
      setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createRaisedBevelBorder(),
                            BorderFactory.createLoweredBevelBorder()));
      setBackground(Color.white);
      }


    // ==========================================
    public Dimension getPreferredSize() 
      {
      return preferredSize;
      }

    // ==========================================
    public void paintComponent(Graphics g) 
      {
      // The background fill comes first, so the previous frame is wiped before DrawAll draws on
      // top.
      super.paintComponent(g);
      controller.propoAI.DrawWorld.DrawAll(g);
      }

    }
