/*
 * The program entry point and the shared hub through whose public fields the panels reach each
 * other. The UI is built only after propoAI exists, because painting reads it. The first exercise
 * starts once the window is visible.
 */
import java.util.Locale;

public class Propo 
{
	public WorldAI propoAI;
	public PropoGUI propoGUI;
	
	public Locale currentLocale = Locale.getDefault();
	public String playerName = getUserName();

	public String getUserName()
	  {
	  // user.name is trimmed and its first letter is capitalised, so "anna" becomes "Anna". A
	  // missing or blank name gives "Anonymous".
	  String n = System.getProperty("user.name");
	  if (n != null) n = n.trim();
	  String t="";
	  if (n == null || n.length() == 0) return "Anonymous";
	  char firstchar = n.charAt(0);
	  if (Character.isLetter(firstchar))
	    firstchar=Character.toUpperCase(firstchar);
	  t = Character.toString(firstchar) + n.substring(1);
	  return t;
	  }	
	  	
	public Propo() 
	{

		propoGUI = new PropoGUI(this);
	    propoAI = new WorldAI(this); 
	    	    
	    propoGUI.buildUI(propoGUI.getContentPane());
		propoGUI.pack();
		propoGUI.setVisible(true);

		propoAI.NewExercise();
		propoGUI.toprow.repaint();
		
	}
	
	public static void main(String[] args) 
	{
	    new Propo();
	}
	
}
