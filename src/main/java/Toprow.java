/*
 * The status strip above the drawing panels, with a score label on the left and a face icon on the
 * right. Callers never set its text or icon. Instead, paintComponent reads the current game and
 * propoAI's last-result flags on every repaint, so repainting the strip is how it gets refreshed.
 * Reset only restores the empty text and the smiling face.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class Toprow extends JPanel
    {
    Propo controller;		

    Dimension preferredSize = new Dimension(400,30);
    
    ImageIcon face_smiling;
    ImageIcon face_sunglasses;
    ImageIcon face_ohno;
    ImageIcon face_sleep;

    JLabel label;
    JLabel facelabel;
    JLabel label_time;

    private ImageIcon LoadIcon(String path)
      {
      // An ImageIcon built from a path reads a file relative to the working directory. If that
      // does not load completely, the same path is tried as a class-path resource, and if neither
      // is found the unloaded icon is returned.
      ImageIcon img2 = new ImageIcon(path);

      if (img2.getImageLoadStatus() != MediaTracker.COMPLETE) 
        {
        // Fall back to loading the icon from the class path.
        URL url = Propo.class.getResource(path);
        if (url != null) img2 = new ImageIcon(url);
        }

      return img2;
      }

// =================================================================================
//                         Constructor
// =================================================================================

    public Toprow(Propo p)
      {
  	  controller=p;
  	  
  	  setBackground(Color.white);
      
      // Icons  
      face_smiling  = LoadIcon("bitmaps/smile.jpg");
      face_sunglasses  = LoadIcon("bitmaps/smile_happy.jpg");
      face_ohno  = LoadIcon("bitmaps/smile_ohno.jpg");
      face_sleep  = LoadIcon("bitmaps/smile_ohno.jpg");

      // The horizontal layout is: a 10 px gap, the score label, glue that takes up spare width and
      // pushes the face to the right, the face, and another 10 px gap.
      setLayout(new BoxLayout(this,BoxLayout.X_AXIS));

      // ==========================================
      // ==========================================
      // Indent
      add(Box.createRigidArea(new Dimension(10,0))); // Indent with some space.

      // ==========================================
      // ==========================================
      //Create score label
      label = new JLabel("");
      label.setFont(new Font("SansSerif", Font.BOLD, 24));
      label.setAlignmentX(LEFT_ALIGNMENT);
      add(label);
  	  
    	
    	
      // ==========================================
      // ==========================================
  	  // Stretchable glue region.
      add(Box.createHorizontalGlue());

      // ==========================================
      // ==========================================
  	  // Face label showing the result of the last exercise.
      facelabel = new JLabel();
      add(facelabel);  

      // ==========================================
      // ==========================================
      facelabel.setAlignmentX(RIGHT_ALIGNMENT);
      facelabel.setIcon(face_smiling);

      add(Box.createRigidArea(new Dimension(10,0))); // Indent with some space.
  	  }



    // ==========================================
    public Dimension getPreferredSize() 
      {
      return preferredSize;
      }


    public void Reset()
      {
      label.setText("");
      facelabel.setIcon(face_smiling);
      }


    // ==========================================
    public void paintComponent(Graphics g) 
      {
      // Before any exercise is finished the label reads "New game". After that it shows the tally
      // text, for example "70% of 10" for 7 correct out of 10.
      if (controller.propoAI.CurrentGame.ExercisesCompleted()>0)
        {
    	label.setText(controller.propoAI.CurrentGame.toString());
        // The face follows the last answer: smiling when it was right, sunglasses when it was
        // right with BullsEye set, and the oh-no face when it was wrong.
        if (controller.propoAI.LastOK)
          {
  	      if (!controller.propoAI.BullsEye) facelabel.setIcon(face_smiling);
    	  else facelabel.setIcon(face_sunglasses);
          } 
   	    else facelabel.setIcon(face_ohno);   
        }
      else label.setText("New game");
  	  
      // Child components are painted after paintComponent, so the labels already draw the values
      // set above in this same pass.
      super.paintComponent(g);
      }

    }
