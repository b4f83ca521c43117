/*
 * Shows a fixed-size dialog holding a read-only, line-wrapped text area inside a scroll pane,
 * under a heading label, on a white panel with absolute positioning. The constructor builds
 * everything in jbInit and then calls pack, which sizes the content to the panel's 432 by 320
 * preferred size.
 */
package obrania;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class MainFrame_AddInfo extends JDialog{
  JPanel panel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea AddInfoTextArea = new JTextArea();
  JLabel jLabel1 = new JLabel();

  public MainFrame_AddInfo(Frame parent){
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception{
    setTitle("追加情報");
    setResizable(false);
    panel1.setLayout(null);
    // Only a vertical scrollbar is shown, because long lines are wrapped by the text area instead
    // of scrolling sideways.
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.getViewport().setBackground(new Color(155, 255, 177));
    jScrollPane1.setBorder(BorderFactory.createLineBorder(Color.black));
    jScrollPane1.setBounds(new Rectangle(8, 33, 398, 245));
    panel1.setBackground(Color.white);
    panel1.setBorder(BorderFactory.createLineBorder(Color.black));
    AddInfoTextArea.setLineWrap(true);
    AddInfoTextArea.setSelectedTextColor(Color.black);
    // The selection color matches the background set below, and selected text stays black, so a
    // selection leaves the text looking unchanged.
    AddInfoTextArea.setSelectionColor(new Color(238, 255, 242));
    AddInfoTextArea.setEditable(false);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 16));
    jLabel1.setText("追加情報");
    jLabel1.setBounds(new Rectangle(10, 6, 75, 17));
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(AddInfoTextArea, null);
    panel1.add(jLabel1, null);
    panel1.setMinimumSize(new Dimension(432, 320));
    panel1.setPreferredSize(new Dimension(432, 320));
    AddInfoTextArea.setBackground(new Color(238, 255, 242));
    jScrollPane1.setForeground(new Color(155, 255, 177));
    // These bounds replace the ones set earlier, so the pane spans x 7 to 426 and y 23 to 314,
    // just below the label, which ends at y 23.
    jScrollPane1.setBounds(new Rectangle(7, 23, 419, 291));
  }
}
