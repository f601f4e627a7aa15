/*
 * A read-only table model over a HighScoreData list, with one row per record in list order. The
 * four columns are the rank such as "1." (row index plus one), the player name, the record's
 * toString text, and the play date formatted in medium style for the given locale. Every column
 * reports String, so a single String renderer covers the whole table.
 */
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.table.AbstractTableModel;

class HighScoreTable extends AbstractTableModel 
  {
  HighScoreData hsd;
  Locale locale;
  
  public HighScoreTable(Locale l, HighScoreData d)
    {
    super();
    locale = l;
    hsd = d;
    }

  public int getColumnCount() 
    {
    return 4;
    }

  public int getRowCount() 
    {
    return hsd.size();
    }

  public Object getValueAt(int row, int col) 
    {
    GameStatistics g = (GameStatistics) hsd.get(row);

    if (col==0) return ""+(row+1)+".";
    if (col == 1) return g.Player;
    if (col == 2) return g.toString();
    if (col == 3) 
      {
      DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
      return df.format(g.playDate);
      } 

    return "";
    }

    public Class getColumnClass(int col) 
      {
      return String.class;
      }

    public boolean isCellEditable(int row, int col) 
      {
      return false;
      }
}
