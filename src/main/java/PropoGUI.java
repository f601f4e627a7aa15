/*
 * The main window: it owns the Game menu, stacks the three panels, and runs the game-level flows
 * of starting a new game, checking and recording a high score, and showing the list. The
 * constructor builds only the frame and the menu. buildUI must be called afterwards, because the
 * panel fields used by update and newGame stay null until then. Closing the window or choosing
 * Exit ends the process.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

public class PropoGUI extends JFrame {
	
	
	public DrawArea coordinateArea;
	public ScribbleArea coordinateArea2;
	public Toprow toprow;
	
	Propo controller;		

  // ===============================================================
  // Menu items:
	private static class ActionReset extends AbstractAction 
	  {
	  private final PropoGUI gui;
	  
	  public ActionReset (PropoGUI g) 
      {
      super ("Reset");
      gui=g;
      }

    /**
     * Reset throws away the current tally and starts a new game without any high-score check.
     */
    public void actionPerformed (ActionEvent e) 
      {
      gui.newGame();
      }
      
    };
  
	private static class ActionViewHS extends AbstractAction 
	  {
	  private final PropoGUI gui;
	  
	  public ActionViewHS (PropoGUI g) 
      {
      super ("View Highscores");
      gui = g;
      }
	  
    public void actionPerformed (ActionEvent e) 
      {
      // -1 tells the dialog to highlight no row, since no new record is being shown.
      gui.showHighScores(-1);
      }
      
    };

	private static class ActionExit extends AbstractAction 
	  {
	  private final PropoGUI gui;

	  public ActionExit (PropoGUI g) 
      {
      super ("Exit");
      gui = g;
      }

    public void actionPerformed (ActionEvent e) 
      {
      // The process ends at once; nothing is saved here, because high scores are written as soon
      // as they are added.
      System.exit(0);
      }
      
    };

// =========================================    
// =========================================    
    
	
	public PropoGUI(Propo p) 
	  {
		
	  super("Propo 0.1.1");

    controller = p;

    this.addWindowListener(new WindowAdapter() 
      {
      public void windowClosing(WindowEvent e) 
        {
        System.exit(0);
        }
     });

    // ==========================================
    // ==========================================
    // Creating the menu.

    JMenuBar menuBar = new JMenuBar();
    this.setJMenuBar (menuBar);
    
    //Create the menu items.
    ActionReset ar = new ActionReset(this);
    ActionViewHS vhs = new ActionViewHS(this);
    ActionExit ae = new ActionExit(this);
   
    //Create a menu and add to the menu bar.
    JMenu menu = new JMenu ("Game");
    
    menu.setMnemonic(KeyEvent.VK_A);
    menu.getAccessibleContext().setAccessibleDescription(
        "Game menu for Propo");
     
    menuBar.add (menu);
    menu.add(ar);
    menu.add(vhs);
    menu.add (ae);

    } // Eof constructor
 

  public void buildUI(Container contentPane)
    {
    // A vertical BoxLayout stacks the score row above the two drawing panels, in the order they
    // are added.
    contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));
  	
    // ==========================================
    // ==========================================
    //Create the top row area:
    
    toprow = new Toprow(controller);
    contentPane.add(toprow);

    
    // ==========================================
    // ==========================================
    coordinateArea = new DrawArea(controller);
    contentPane.add(coordinateArea);


    // ==========================================
    // ==========================================
    coordinateArea2 = new ScribbleArea(controller);
    contentPane.add(coordinateArea2);



    // ==========================================
    // ==========================================
	    
    contentPane.doLayout();

	
    }

// =========================================================
  public void showHighScores(int i)
    {
    // An empty list gets a message instead of an empty dialog.
    if (controller.propoAI.HighScores.size()==0)
      {
      JOptionPane.showMessageDialog(null, "The highscore list is empty!","",JOptionPane.ERROR_MESSAGE);
      return;
      }

    // The dialog is modal, so this call returns only after the player closes it.
    new HighScores(controller.propoGUI,"Highscores",i, controller);
    }

// =========================================================
  public void newGame()
    {
    // A new GameStatistics resets the counters and the date. The previous game's record is lost
    // unless addHighScore has already stored it.
    controller.propoAI.CurrentGame = new GameStatistics();

    controller.propoAI.NewExercise();
    // Toprow.Reset clears the score text and the face, so the next paint shows the new-game state.
    toprow.Reset();

    update();
    }  


// =========================================================
  // Returns 1 if a highscore was saved, 2 if the name prompt was
  // cancelled and 0 if the game did not make the list.
  public int addHighScore()
    {
    // A clone is ranked and stored, so the list keeps a record that does not depend on
    // CurrentGame, which newGame replaces afterwards.
    GameStatistics g = controller.propoAI.CurrentGame.Clone();

    int i = controller.propoAI.HighScores.ranking(g);    

    if (i!=-1) 
      {
      // The prompt is prefilled with the last name used, which starts out as the system user name.
      String x = JOptionPane.showInputDialog("You have a highscore. \nPlease enter your name.",controller.playerName);
        

      if (x!=null)
        {
        x = x.trim();
        // A blank entry is stored as "Anonymous" and also becomes the default for the next prompt.
        if (x.length()==0) controller.playerName="Anonymous";
        else controller.playerName=x;
      
        g.SetName(controller.playerName);  

        controller.propoAI.HighScores.add(g);
        // The list is saved to disk straight after each new record is added.
        controller.propoAI.HighScores.Save();
        // add sorts again with the typed name, which can move the entry past a tie, so its row is
        // looked up after the add.
        showHighScores(controller.propoAI.HighScores.indexOf(g));
        return 1;
        }
      return 2;
      }
      
    return 0;
    }

	
// =========================================================
   public void update()
    {
    // These are only repaint requests; Toprow refreshes its label text while it paints.
    coordinateArea.repaint();
    coordinateArea2.repaint();
    toprow.repaint();
    }


}
