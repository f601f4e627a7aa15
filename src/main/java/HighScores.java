/*
 * A modal dialog that lists the high scores in a JTable backed by HighScoreTable and closes with
 * an OK button. The constructor builds, packs and shows the dialog. Because the dialog is modal,
 * setVisible blocks until it is disposed, so the caller resumes only after the player closes it.
 * The record argument is the row to highlight, or -1 for none.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

public class HighScores extends JDialog
  {
  JDialog dialog = this;

  Propo controller;

  public HighScores(JFrame frame, String title, int record, Propo p)
    {
    super(frame, title, true);

    controller=p;

    JPanel panel = new JPanel();
    panel.setBackground(Color.white);
    panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));


    HighScoreTable hst = new HighScoreTable( controller.currentLocale, controller.propoAI.HighScores);
    JTable table = new JTable(hst);

    table.setShowGrid(false);
    table.setRowHeight(30);
    table.setPreferredScrollableViewportSize(new Dimension(800,70));
    table.getColumnModel().getColumn(0).setPreferredWidth(65);
    table.getColumnModel().getColumn(1).setPreferredWidth(250);
    table.getColumnModel().getColumn(2).setPreferredWidth(160);
    table.getColumnModel().getColumn(3).setPreferredWidth(180);
    table.setSelectionForeground(Color.black);
    table.setSelectionBackground(Color.white);
    // Selection is switched off and the selection colours match the normal ones, so clicking
    // leaves the rows looking unchanged.
    table.setRowSelectionAllowed(false);
    table.setColumnSelectionAllowed(false);
    HighScoreRenderer hsr = new HighScoreRenderer(record);
    try 
      {
      Class columnClass = Class.forName("java.lang.String");
      // Every column reports String, so registering the renderer as the default for String makes
      // it draw all cells.
      table.setDefaultRenderer(columnClass, hsr);
      } 
    catch (ClassNotFoundException x1) 
      {
      System.out.println("HighScores.java: error.");
      System.exit(0);
      }

    panel.add(table,BorderLayout.CENTER);

    JButton button = new JButton("OK");

    button.addActionListener(new ActionListener() 
     {
      public void actionPerformed(ActionEvent event) 
        {
        dialog.dispose();
        }
    });

    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    panel.add(button);

    panel.doLayout();

    getContentPane().add(panel);

    pack();
    setVisible(true);
    }

  }
