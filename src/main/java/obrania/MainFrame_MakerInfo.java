/*
 * Shows a fixed-size dialog with an image area on the left and three framed sections on the right
 * for a name, a comment and two internet entries, all placed at absolute positions on a white
 * panel. The labels and the text area get no text in this code. JFramePanel draws its own border
 * and title and, in state 1, a divider with a second title, then paints its children on top.
 * Closing the window disposes the dialog.
 */
package obrania;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MainFrame_MakerInfo extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JImagePanel ImagePanel = new JImagePanel();
  JFramePanel NameFrame = new JFramePanel();
  JFramePanel CommentFrame = new JFramePanel();
  JFramePanel InternetFrame = new JFramePanel();
  JLabel jLabel1 = new JLabel();
  JLabel NameLabel = new JLabel();
  JTextArea CommentTextArea = new JTextArea();
  JLabel HPLabel = new JLabel();
  JLabel MailLabel = new JLabel();
  public MainFrame_MakerInfo(Frame parent) {
    super(parent);
    // Needed so processWindowEvent receives WINDOW_CLOSING without any listener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  private void jbInit() throws Exception {
    setTitle("製作者情報");
    setResizable(false);
    jPanel1.setBounds(0, 0, 484, 307);
    panel1.setLayout(borderLayout1);
    // Null layouts on jPanel1 and on each frame mean every child is placed only by its setBounds
    // rectangle.
    jPanel1.setLayout(null);
    panel1.setMinimumSize(new Dimension(484, 307));
    panel1.setPreferredSize(new Dimension(484, 307));
    jPanel1.setBackground(Color.white);
    jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel1.setMinimumSize(new Dimension(484, 307));
    CommentFrame.setLayout(null);
    CommentFrame.setTitle("コメント");
    NameFrame.setLayout(null);
    NameFrame.setTitle("製作者名");
    InternetFrame.setLayout(null);

    InternetFrame.setTitle("ホームページ");
    InternetFrame.setSubTitle("電子メール(e-Mail)");

    ImagePanel.setLayout(null);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 16));
    jLabel1.setText("製作者情報");
    jLabel1.setBounds(new Rectangle(183, 7, 89, 17));
    NameLabel.setBackground(Color.white);
    NameLabel.setFont(new java.awt.Font("Dialog", 0, 14));
    NameLabel.setBounds(new Rectangle(8, 24, 265, 17));
    NameFrame.setBackground(Color.gray);
    CommentFrame.setBackground(Color.gray);
    InternetFrame.setBackground(Color.gray);
    ImagePanel.setBackground(Color.gray);
    CommentTextArea.setSelectedTextColor(Color.black);
    CommentTextArea.setSelectionColor(Color.white);
    CommentTextArea.setAutoscrolls(false);
    CommentTextArea.setEditable(false);
    CommentTextArea.setBounds(new Rectangle(8, 24, 265, 49));
    HPLabel.setBounds(new Rectangle(8, 24, 265, 17));
    MailLabel.setBounds(new Rectangle(8, 80, 265, 17));
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.CENTER);
    ImagePanel.setBounds(new Rectangle(16, 56, 150, 200));
    jPanel1.add(ImagePanel, null);
    NameFrame.setBounds(new Rectangle(184, 32, 281, 57));
    jPanel1.add(NameFrame, null);
    NameFrame.add(NameLabel, null);
    CommentFrame.setBounds(new Rectangle(184, 96, 281, 81));
    jPanel1.add(CommentFrame, null);
    CommentFrame.add(CommentTextArea, null);
    // With a height of 110 and a pen size of 4, the divider covers y 53 to 56, so the mail label
    // at y 80 lands in the lower half and the homepage label at y 24 in the upper half.
    InternetFrame.SetState(1);
    InternetFrame.setBounds(new Rectangle(184, 184, 281, 110));
    jPanel1.add(InternetFrame, null);
    InternetFrame.add(HPLabel, null);

    InternetFrame.add(MailLabel, null);
    jPanel1.add(jLabel1, null);
  }

  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      cancel();
    }
    super.processWindowEvent(e);
  }
  void cancel()
  {
    dispose();
  }
  class JImagePanel extends JPanel{
    Image img = null;
    public JImagePanel(){
    }

    public void paint(Graphics g){
      super.paint(g);
      if(img != null)
        g.drawImage(img,0,0,getBackground(),this);
    }
    public void setImage(Image image){
      img = image;
      repaint();
    }
  }
  class JFramePanel extends JPanel{
    protected int state = 0;
    protected int PenSize = 4;
    protected String TitleStr = "";
    protected String SubTitleStr = "";
    public void setTitle(String str){
      TitleStr = str;
      repaint();
    }
    public void setSubTitle(String str){
      SubTitleStr = str;
      repaint();
    }
    public JFramePanel(){
    }
    /**
     * Unlike the other setters, this does not repaint, so a change appears only at the next
     * repaint.
     */
    public void SetState(int st){
      state = st;
    }
    public void SetPenSize(int pensize){
      PenSize = pensize;
      repaint();
    }
    public void paint(Graphics g){
      // Instead of super.paint, strips PenSize wide are filled along all four edges in the
      // background color, the titles are drawn in that same color, and then paintComponents draws
      // the children over them.
      int fsz = getFont().getSize();

      g.setColor(getBackground());
      g.fillRect(0,0,getWidth(),PenSize);
      g.fillRect(0,getHeight()-PenSize,getWidth(),getHeight());
      g.fillRect(0,0,PenSize,getHeight());
      g.fillRect(getWidth()-PenSize,0,getWidth(),getHeight());
      // The title baseline sits 3 pixels right of the left strip and one font size below the top
      // strip, for example at y 16 with a pen size of 4 and a 12-point font.
      g.drawString(TitleStr,PenSize+3,PenSize+fsz);
      // state 1 splits the frame into an upper and a lower section with its own subtitle
      if(state == 1){
        g.fillRect(0,getHeight()/2-PenSize/2,getWidth(),PenSize);
        // The subtitle baseline is one font size below the divider's bottom edge, for example 55 +
        // 2 + 12 = 69 for the internet frame with a 12-point font.
        g.drawString(SubTitleStr,PenSize+3,getHeight()/2+PenSize/2+fsz);
      }

      paintComponents(g);
    }
  }
}
