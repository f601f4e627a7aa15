/*
 * Renders every high-score cell in large bold type on white. The row given to the constructor is
 * drawn in red and all other rows in black, so passing -1 highlights no row. The rank column is
 * right-aligned and the other columns are left-aligned.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class HighScoreRenderer extends DefaultTableCellRenderer
  {
  int record;
    
  public HighScoreRenderer(int r)
    {
    record = r;
    }

  public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
    Component cell =
        super.getTableCellRendererComponent(table, value,isSelected, hasFocus,row, column);
       
      cell.setBackground(Color.white);
      cell.setFont(new Font("SansSerif", Font.BOLD, 24));
      if (row == record)
        cell.setForeground(Color.red);
      else
        cell.setForeground(Color.black);

      if (column == 0) this.setHorizontalAlignment( RIGHT );
                else this.setHorizontalAlignment( LEFT );
            
      return cell;
    }

  }
