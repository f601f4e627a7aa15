/*
 * Holds one game's tally of attempted and correct exercises, plus a player name and a timestamp,
 * and defines the order used to rank high scores. ExerciseOK and ExerciseNotOK update the two
 * counters, and SuccessRate, toString and compareTo are all derived from them. The class is
 * Serializable so that a list of records can be stored, and Clone makes the independent copy that
 * gets stored.
 */
import java.io.Serializable;
import java.util.Date;

public class GameStatistics implements Serializable, Comparable
  {
  public String Player = "";
  
  private int Ex   = 0;  
  private int ExOK = 0;  

  public Date playDate = new Date();

  public GameStatistics() { }

  public GameStatistics Clone()
    {
    GameStatistics temp =  new GameStatistics();

    temp.Player = Player;
    temp.ExOK = ExOK;
    temp.Ex = Ex;
    // Date is mutable, so it is copied to keep the clone's timestamp separate from the original's.
    temp.playDate = (Date) playDate.clone();

    return temp;
    }


  public void SetName(String p)
    {
    Player = p;
    }
  
  public void ExerciseOK()
    {
    Ex++;
    ExOK++;
    }
  
  public void ExerciseNotOK()
    {
    Ex++;
    }

  public float SuccessRate()
    {
    // With no exercises it returns 1000, which is outside the 0 to 1 range of real rates, instead
    // of dividing by zero.
    if (Ex!=0)
      return (float) ExOK/(float)Ex;
    else
      return 1000.0f;
    }
      
  public int ExercisesCompleted()
    {
    return Ex;
    }

  public boolean AllOK()
    {
    if (Ex==ExOK) return true;
    return false;
    }

  public boolean NoneOK()
    {
    if (ExOK==0) return true;
    return false;
    }


// ===================================================================================
//     Comparable
// ===================================================================================
  public int compareTo(Object obj)
    {
    GameStatistics g2 = (GameStatistics) obj;

    // Rates are compared as rounded whole percents, so 2 of 3 (66.7) and 67 of 100 both become 67
    // and fall through to the tie rules. With Ex at zero the float division gives NaN, which
    // Math.round turns into 0.
    int Percent1 = Math.round((float)100*ExOK/Ex);
    int Percent2 = Math.round((float)100*g2.ExOK/g2.Ex);

    // Order is descending by rate: a lower percentage returns 1, so this record sorts after g2. On
    // a tie, more exercises rank first, then the name in String order, then the earlier play date.
    if (Percent1<Percent2) return 1;

    if (Percent1==Percent2) 
      {
      if (Ex<g2.Ex) return 1;
      if (Ex>g2.Ex) return -1;

      // Same success rate and equal number of exercises.
      // We use the name.

      int i = Player.compareTo(g2.Player);
      if (i!=0) return i;

      // Same name.
      // We use the date saved.

      i = playDate.compareTo(g2.playDate);
      if (i!=0) return i;
      
      // The two objects are identical.
      return 0;
      } 

    if (Percent1>Percent2) return -1;   
    return 0;
    }


  
// ===================================================================================
//     equals
//
//     returns true if compareTo finds the objects identical.
// ===================================================================================
  public boolean equals(GameStatistics g2)
    {
    if (compareTo(g2)==0) return true;
    return false;
    }
    
  public String toString()
    {
    // AllOK is tested first, so a record with no exercises reads "All of 0".
    if (AllOK()) return "All of "+ ExercisesCompleted();
    if (NoneOK()) return "None of "+ ExercisesCompleted();

    int Percent = Math.round(100*SuccessRate());
    
    return ""+ Percent+ "% of "+ ExercisesCompleted();
    }


    
// ===================================================================================
//     print
// ===================================================================================
  public void print()
    {
    System.out.println(""+ Player+ " : "+ toString());

    }

  }
