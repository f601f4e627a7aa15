/*
 * A sorted list of GameStatistics with a length cap, saved with Java serialization to
 * propo.highscores in the working directory. The constructor loads the file straight away. ranking
 * tests where a record would land without keeping it, add inserts a record and trims the list to
 * the cap, and Save writes the whole list back. The best record sorts to index 0 under
 * GameStatistics.compareTo.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HighScoreData extends ArrayList
  {

    
    int size;
    
    public HighScoreData(int s)
      {
      super();
      size = s;

      Load();
      }
      
    // =================================================================
    // =================================================================
    //        I/O methods
    // =================================================================
    // =================================================================
    
    public void Load()
      {
      try (FileInputStream fis = new FileInputStream("propo.highscores"))
        {
        ObjectInputStream ois = new ObjectInputStream(fis);

        List a = (ArrayList) ois.readObject();

        addAll(a);
        
        a.clear();
        }
      catch (Exception ex)
        {
        // Any failure, including a missing file on the first run, is only printed, and the list
        // stays as it was.
        System.out.println("There was a problem reading the highscores.");
        }
      }


    public void Save()
      {
      try (FileOutputStream fos = new FileOutputStream("propo.highscores"))
        {
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(this);
        oos.flush();
        } 
      catch (Exception ex) 
        {
        System.out.println("There was a problem writing the highscores.");
        }
      }



// =========================================================
//    Functions used to deal with HighScores
// =========================================================
    public void add(GameStatistics g)
      {
      super.add(g);
      Collections.sort(this);
      // Sorting first moves the weakest records to the tail, so trimming from the end drops them.
      // With a cap of 10 and 11 entries, the 11th is removed.
      while (size()>size)
        {
        remove(size()-1);
        }
      Collections.sort(this);
      }


// =========================================================
    public int ranking(GameStatistics g)
      {
      super.add(g);
      Collections.sort(this);
      // indexOf uses equals(Object), which GameStatistics does not override, so it finds this
      // exact instance. The instance is then removed, leaving the list unchanged.
      int ind = indexOf(g);
      remove(ind);
      Collections.sort(this);
      
      // An index equal to the cap means the record would be the first one trimmed, so it does not
      // qualify.
      if (ind==size) return -1;
      return ind;
      }
      
    
    }
