/*
 * Drives a live Propo through its user-facing jobs by posting mouse presses, menu clicks and
 * dialog answers onto the Swing event thread, then polling the top row, the AI state and the
 * high-score file until they show the expected result. Each test builds a fresh Propo with no
 * saved file, and each test ends by disposing every window and deleting the file again, so no
 * scores carry over between tests. Helpers walk the component tree to reach buttons, text fields
 * and tables inside dialogs. The game-over tests call endGame before answer, because answer waits
 * for the name prompt that the final press brings up.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of ../shared/JOBS.md, run through a real Propo under Xvfb; the working directory is
 * target/, so propo.highscores is written there.
 */
class PropoTest
  {
  /**
   * A relative path, so it resolves against the working directory; the tests check whether it
   * exists to tell whether a score was written.
   */
  static final File FILE = new File("propo.highscores");

  /**
   * Reassigned on the event thread, both in start and when a test reloads the saved scores.
   */
  Propo propo;

  @BeforeEach
  void start() throws Exception
    {
    // Removed before Propo is built, so the new game starts with an empty high-score list, as the
    // View Highscores test expects.
    FILE.delete();
    // invokeAndWait ensures propo is assigned before the test body reads it.
    SwingUtilities.invokeAndWait(() -> propo = new Propo());
    }

  @AfterEach
  void stop() throws Exception
    {
    // Disposing every window also closes modal dialogs left open by a failing test, so showing()
    // in the next test cannot find stale ones.
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    FILE.delete();
    }

  // ==========================================
  // Helpers

  static void waitFor(BooleanSupplier c) throws InterruptedException
    {
    // Polls up to 100 times at 50 ms, about five seconds in all; the final assert turns a timeout
    // into a test failure instead of a hang.
    for (int i = 0; i < 100 && !c.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(c.getAsBoolean());
    }

  /**
   * Depth-first search of c's descendants, excluding c itself, that returns the first instance of
   * k in component order, or null.
   */
  static <T> T find(Container c, Class<T> k)
    {
    for (Component x : c.getComponents())
      {
      if (k.isInstance(x)) return k.cast(x);
      T t = x instanceof Container ? find((Container) x, k) : null;
      if (t != null) return t;
      }
    return null;
    }

  /**
   * Only visible JDialogs count; the first one containing a k is returned.
   */
  static JDialog showing(Class<?> k)
    {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing() && find((JDialog) w, k) != null) return (JDialog) w;
    return null;
    }

  /** Waits for the modal dialog holding a k, e.g. JOptionPane or JTable. */
  static JDialog dialog(Class<?> k) throws InterruptedException
    {
    waitFor(() -> showing(k) != null);
    return showing(k);
    }

  static void click(Container c, String text) throws Exception
    {
    // Matching is by exact button text, and the first match is clicked; the test fails if no
    // button has that text.
    List<AbstractButton> all = new ArrayList<>();
    collect(c, all);
    for (AbstractButton b : all)
      if (text.equals(b.getText())) { run(b::doClick); return; }
    fail("no button " + text);
    }

  static void collect(Container c, List<AbstractButton> all)
    {
    // A JMenu's items sit in its popup menu rather than among its children, so getMenuComponents
    // is needed to reach items such as Reset.
    if (c instanceof JMenu) for (Component x : ((JMenu) c).getMenuComponents()) collect((Container) x, all);
    if (c instanceof AbstractButton) all.add((AbstractButton) c);
    for (Component x : c.getComponents()) if (x instanceof Container) collect((Container) x, all);
    }

  static void close(JDialog d) throws Exception
    {
    // Disposing a modal dialog also returns control to the event-thread code that showed it.
    SwingUtilities.invokeAndWait(d::dispose);
    }

  static String message(JDialog d)
    {
    // Concatenating with "" turns a non-String message into text and a null message into "null".
    return "" + find(d, JOptionPane.class).getMessage();
    }

  /** Runs r on the event thread and returns when it is done or waits in a modal dialog. */
  static void run(Runnable r) throws Exception
    {
    SwingUtilities.invokeLater(r);
    // The empty task runs after r, either once r has finished or while a modal dialog opened by r
    // is pumping the queue, so this call returns in both cases.
    SwingUtilities.invokeAndWait(() -> { });
    }

  /** Presses the bottom panel, as a click of the player's does. */
  void press(float x, float y) throws Exception
    {
    ScribbleArea a = propo.propoGUI.coordinateArea2;
    // A single left-button press at the rounded coordinates, dispatched straight to the panel with
    // no modifiers.
    run(() -> a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, 0, Math.round(x), Math.round(y), 1, false, MouseEvent.BUTTON1)));
    }

  PPoint special()
    {
    return propo.propoAI.ScribbleWorld.SpecialPoint;
    }

  /** The corner of the bottom panel farthest from the special point. */
  PPoint far()
    {
    ScribbleArea a = propo.propoGUI.coordinateArea2;
    // Each coordinate sits 3 pixels inside the edge opposite the special point; with width 400 and
    // special x 100, x becomes 397. The tests use this point to force a miss.
    return new PPoint(special().x() < a.getWidth() / 2 ? a.getWidth() - 3 : 3, special().y() < a.getHeight() / 2 ? a.getHeight() - 3 : 3, 0);
    }

  void score(String text, Icon face) throws InterruptedException
    {
    Toprow t = propo.propoGUI.toprow;
    // The icon is compared by identity, so face must be the very Icon object the top row holds.
    waitFor(() -> text.equals(t.label.getText()) && t.facelabel.getIcon() == face);
    }

  static GameStatistics game(String name, int ok, int ex, long date)
    {
    GameStatistics g = new GameStatistics();
    // The first ok exercises are marked OK and the rest not OK, so game("Ann", 40, 50, d) reads
    // "80% of 50".
    for (int i = 0; i < ex; i++) if (i < ok) g.ExerciseOK(); else g.ExerciseNotOK();
    g.SetName(name);
    g.playDate = new Date(date);
    return g;
    }

  /** Plays the 49 exercises before the last in the score, then presses to end the game. */
  void endGame(boolean hit) throws Exception
    {
    // These 49 results are recorded directly without presses, so the press below is the fiftieth:
    // a hit gives "All of 50" and a miss gives "None of 50".
    for (int i = 0; i < 49; i++) if (hit) propo.propoAI.CurrentGame.ExerciseOK(); else propo.propoAI.CurrentGame.ExerciseNotOK();
    PPoint p = hit ? special() : far();
    press(p.x(), p.y());
    }

  void newGameStarted() throws InterruptedException
    {
    waitFor(() -> propo.propoAI.CurrentGame.ExercisesCompleted() == 0);
    score("New game", propo.propoGUI.toprow.face_smiling);
    }

  // ==========================================
  // Job 1: start

  @Test
  void startOpensTheWindowWithTheFirstExercise() throws Exception
    {
    PropoGUI gui = propo.propoGUI;
    assertEquals("Propo 0.1.1", gui.getTitle());
    JMenu menu = gui.getJMenuBar().getMenu(0);
    assertEquals("Game", menu.getText());
    assertEquals("Reset", menu.getItem(0).getText());
    assertEquals("View Highscores", menu.getItem(1).getText());
    assertEquals("Exit", menu.getItem(2).getText());
    score("New game", gui.toprow.face_smiling);
    // target/ has no bitmaps folder: the faces come from the class path.
    assertEquals(24, gui.toprow.face_ohno.getIconWidth());
    // At least one of the two point lists must hold data.
    assertFalse(propo.propoAI.ScribbleWorld.pdata.isEmpty() && propo.propoAI.ScribbleWorld.cdata.isEmpty());
    assertTrue(gui.coordinateArea2.contains(Math.round(special().x()), Math.round(special().y())));
    }

  // ==========================================
  // Job 2: play one exercise

  @Test
  void playJudgesPressesAndPausesBetweenExercises() throws Exception
    {
    Toprow t = propo.propoGUI.toprow;
    PPoint first = special();
    press(first.x(), first.y());
    score("All of 1", t.face_sunglasses);
    assertTrue(propo.propoGUI.coordinateArea2.pointSet);

    // A press one second into the pause must not count as a second exercise.
    Thread.sleep(1000);
    press(first.x(), first.y());
    assertEquals(1, propo.propoAI.CurrentGame.ExercisesCompleted());

    // Mouse input is enabled again once the next exercise is shown, and that exercise has a new
    // special point.
    waitFor(() -> propo.propoGUI.coordinateArea2.enableMouse);
    assertNotSame(first, special());
    PPoint p = far();
    press(p.x(), p.y());
    score("50% of 2", t.face_ohno);
    }

  @Test
  void judgeGivesBullsEyeWithinOneRadiusHitWithinTwoPlusOneElseMiss() throws Exception
    {
    WorldAI ai = propo.propoAI;
    // r is the point radius scaled to the panel. With r = 10, a point 9 away is a bull's-eye, 20.9
    // away is a hit, and 21.1 away is a miss.
    float r = ai.para_pRad * ai.currentScaleFactor;
    PPoint s = special();

    ai.JudgePoint(new PPoint(s.x() + r * 0.9f, s.y(), 0));
    assertTrue(ai.LastOK && ai.BullsEye);
    ai.JudgePoint(new PPoint(s.x(), s.y() + 2 * r + 0.9f, 0));
    assertTrue(ai.LastOK);
    assertFalse(ai.BullsEye);
    ai.JudgePoint(new PPoint(s.x(), s.y() + 2 * r + 1.1f, 0));
    assertFalse(ai.LastOK);
    // Two hits out of three, rounded, give 67%.
    assertEquals("67% of 3", ai.CurrentGame.toString());
    }

  // ==========================================
  // Job 3: exercises

  @Test
  void everyExerciseIsTheDrawnFigureScaledIntoThePanel() throws Exception
    {
    WorldAI ai = propo.propoAI;
    ScribbleArea a = propo.propoGUI.coordinateArea2;
    for (int n = 0; n < 200; n++)
      {
      SwingUtilities.invokeAndWait(ai::NewExercise);
      PPoint s = special();
      assertTrue(a.contains(Math.round(s.x()), Math.round(s.y())), "special point outside the panel");

      World d = ai.DrawWorld;
      float f = ai.currentScaleFactor;
      assertEquals(d.pdata.size(), ai.ScribbleWorld.pdata.size());
      for (int i = 0; i < d.pdata.size(); i++)
        {
        // Each scribble point must lie at the scale factor times its drawn distance from the
        // special point, within 1% plus 0.01.
        float want = f * d.DistanceFromSpecialPoint((PPoint) d.pdata.get(i));
        assertEquals(want, ai.ScribbleWorld.DistanceFromSpecialPoint((PPoint) ai.ScribbleWorld.pdata.get(i)), 0.01f * want + 0.01f);
        }

      // A copy of the special point itself must always be judged a hit.
      ai.JudgePoint(s.Clone());
      assertTrue(ai.LastOK);
      }
    }

  // ==========================================
  // Job 5: Game > Reset

  @Test
  void resetStartsANewGame() throws Exception
    {
    Toprow t = propo.propoGUI.toprow;
    PPoint p = far();
    press(p.x(), p.y());
    score("None of 1", t.face_ohno);
    GameStatistics played = propo.propoAI.CurrentGame;

    click(propo.propoGUI.getJMenuBar(), "Reset");
    score("New game", t.face_smiling);
    // Reset must replace the statistics object, not just clear its counts.
    assertNotSame(played, propo.propoAI.CurrentGame);
    assertEquals(0, propo.propoAI.CurrentGame.ExercisesCompleted());
    }

  // ==========================================
  // Job 6: Game > View Highscores

  @Test
  void viewHighscoresListsTheEntriesOrSaysTheListIsEmpty() throws Exception
    {
    click(propo.propoGUI.getJMenuBar(), "View Highscores");
    JDialog d = dialog(JOptionPane.class);
    assertEquals("The highscore list is empty!", message(d));
    close(d);

    GameStatistics g = game("Ann", 40, 50, 86400000L * 20000);
    propo.propoAI.HighScores.add(g);
    click(propo.propoGUI.getJMenuBar(), "View Highscores");
    JTable table = find(dialog(JTable.class), JTable.class);
    assertEquals("1.", table.getValueAt(0, 0));
    assertEquals("Ann", table.getValueAt(0, 1));
    assertEquals("80% of 50", table.getValueAt(0, 2));
    // The date is formatted in medium style for the application's locale.
    assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM, propo.currentLocale).format(g.playDate), table.getValueAt(0, 3));
    // Black marks a row that was not just played.
    assertEquals(Color.black, rowColor(table, 0));
    }

  // ==========================================
  // Job 7: high scores last

  @Test
  void savedHighScoresAreReadBackBestFirstAtMostTen() throws Exception
    {
    HighScoreData hs = propo.propoAI.HighScores;
    hs.add(game("Low", 0, 50, 1));
    hs.add(game("Half2", 1, 2, 1));
    hs.add(game("Cy", 3, 4, 1));
    hs.add(game("Late", 3, 4, 9));
    hs.add(game("Late", 3, 4, 5));
    hs.add(game("Bo", 3, 4, 1));
    hs.add(game("Half4", 2, 4, 1));
    hs.add(game("Best", 4, 4, 1));
    // Twelve entries are added in all; after reloading, only ten may remain.
    for (int i = 0; i < 4; i++) hs.add(game("Low", 0, 49, i));
    hs.Save();

    SwingUtilities.invokeAndWait(() -> propo = new Propo());
    List<String> names = new ArrayList<>();
    for (Object o : propo.propoAI.HighScores) names.add(((GameStatistics) o).Player);
    // The asserted order puts higher shares first. For equal shares, more exercises come first
    // (Half4 before Half2). For equal shares and counts, names are in order, and the Late dated 5
    // comes before the one dated 9.
    assertEquals(List.of("Best", "Bo", "Cy", "Late", "Late", "Half4", "Half2", "Low", "Low", "Low"), names);
    assertEquals(5, ((GameStatistics) propo.propoAI.HighScores.get(3)).playDate.getTime());
    // 0 of 30 falls below a full list and gets -1; 3 of 3 gets index 1, behind Best's 4 of 4.
    assertEquals(-1, propo.propoAI.HighScores.ranking(game("", 0, 30, 1)));
    assertEquals(1, propo.propoAI.HighScores.ranking(game("", 3, 3, 1)));
    assertEquals(10, propo.propoAI.HighScores.size());
    }

  // ==========================================
  // Job 4: game over

  /** Answers the name prompt with name, then gives the high-score table it opens. */
  JTable answer(String name) throws Exception
    {
    // The name prompt is recognised by its text field, which is filled on the event thread before
    // OK is clicked.
    JDialog prompt = dialog(JTextField.class);
    JTextField f = find(prompt, JTextField.class);
    SwingUtilities.invokeAndWait(() -> f.setText(name));
    click(prompt, "OK");
    return find(dialog(JTable.class), JTable.class);
    }

  static Color rowColor(JTable table, int row)
    {
    // Renders a column-1 cell through the table's own renderer to read the foreground the table
    // would paint; red marks the row just saved.
    return table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getForeground();
    }

  @Test
  void gameOverSavesTheNamedScoreAndHighlightsItsRowAfterATie() throws Exception
    {
    // Zed's 0 of 50 ties the missed game that follows, so the new entry must land in row 1, after
    // Zed.
    propo.propoAI.HighScores.add(game("Zed", 0, 50, 1));
    endGame(false);
    JTable table = answer("Zz");
    assertEquals("Zz", table.getValueAt(1, 1));
    assertEquals(Color.red, rowColor(table, 1));
    assertEquals(Color.black, rowColor(table, 0));
    close(showing(JTable.class));

    newGameStarted();
    assertNull(showing(JOptionPane.class));
    // A second HighScoreData is used to check what was written to the file.
    GameStatistics saved = (GameStatistics) new HighScoreData(10).get(1);
    assertEquals("Zz None of 50", saved.Player + " " + saved);
    }

  @Test
  void gameOverStoresABlankNameAsAnonymous() throws Exception
    {
    endGame(true);
    JDialog prompt = dialog(JTextField.class);
    String user = System.getProperty("user.name");
    // The prompt is prefilled with the login name, first letter capitalised.
    assertEquals(Character.toUpperCase(user.charAt(0)) + user.substring(1), find(prompt, JTextField.class).getText());
    JTable table = answer("   ");
    assertEquals(Color.red, rowColor(table, 0));
    close(showing(JTable.class));

    newGameStarted();
    GameStatistics saved = (GameStatistics) new HighScoreData(10).get(0);
    assertEquals("Anonymous All of 50", saved.Player + " " + saved);
    }

  @Test
  void gameOverSavesNothingWhenCancelledOrOffAFullList() throws Exception
    {
    endGame(true);
    // Cancelling must start a new game and leave no file behind.
    click(dialog(JTextField.class), "Cancel");
    newGameStarted();
    assertNull(showing(JOptionPane.class));
    assertFalse(FILE.exists());

    // Ten entries at 1 of 50 fill the list, so a "None of 50" game ranks below all of them and
    // gets the Sorry message instead of a prompt.
    for (int i = 0; i < 10; i++) propo.propoAI.HighScores.add(game("Ann", 1, 50, i));
    endGame(false);
    JDialog d = dialog(JOptionPane.class);
    assertTrue(message(d).startsWith("Sorry!"), message(d));
    close(d);
    newGameStarted();
    assertFalse(FILE.exists());
    assertEquals(10, propo.propoAI.HighScores.size());
    }
  }
