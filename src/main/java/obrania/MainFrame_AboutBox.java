/*
 * Shows a modeless, fixed-size dialog owned by the given frame, made of an image panel and two
 * text labels placed at absolute positions. The constructor builds the components in jbInit and
 * then calls pack, so the dialog's size comes from the preferred sizes set there. A click on the
 * image, either label or the panel behind them, or closing the window, leads to cancel, which
 * disposes the dialog. The image area paints black until setImage supplies an image.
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
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainFrame_AboutBox extends JDialog{
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  String product = "オリーブのレシピ";
  String version = "1.0";
  String copyright = "Copyright (c) 2001";
  String comments = "";
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JAboutImagePanel ImagePanel = new JAboutImagePanel();
  BorderLayout borderLayout2 = new BorderLayout();


  public MainFrame_AboutBox(Frame parent)
  {
    super(parent);
    // Turns on window-event delivery so processWindowEvent sees WINDOW_CLOSING even though no
    // WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      // Errors while building the components are only printed, and pack still runs on whatever was
      // added.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    pack();
  }
  private void jbInit() throws Exception
  {
    setTitle("バージョン情報");
    setResizable(false);
    panel1.setLayout(borderLayout1);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 14));
    jLabel1.setText("オリーブのレシピ  for JAVA     Ver0.5");
    jLabel1.setBounds(new Rectangle(38, 290, 244, 17));
    jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        AboutBox_mouseClicked(e);
      }
    });
    // With no layout manager, the setBounds rectangles alone place the image and labels; a layout
    // manager would recompute them.
    jPanel1.setLayout(null);
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 14));
    jLabel2.setText("(C)2000-2001 SampleWorks");
    jLabel2.setBounds(new Rectangle(69, 308, 173, 17));
    jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        AboutBox_mouseClicked(e);
      }
    });
    jPanel1.setMinimumSize(new Dimension(300, 200));
    jPanel1.setPreferredSize(new Dimension(300, 200));
    jPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        AboutBox_mouseClicked(e);
      }
    });
    ImagePanel.setBounds(new Rectangle(9, 9, 300, 270));
    ImagePanel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        AboutBox_mouseClicked(e);
      }
    });
    insetsPanel1.setLayout(borderLayout2);
    // These sizes drive pack: the content comes out 320 by 340, tall enough for the labels at y
    // 290 and 308 below the image, which ends at y 279.
    panel1.setMinimumSize(new Dimension(320, 340));
    panel1.setPreferredSize(new Dimension(320, 340));
    getContentPane().add(panel1, BorderLayout.CENTER);

    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(ImagePanel, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(jLabel1, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
  }

  class JAboutImagePanel extends JPanel{
    Image image;
    public void setImage(Image img){
      image = img;
      repaint();
    }
    public void paint(Graphics g){
      super.paint(g);

      // Until setImage is called, the panel shows a black block.
      if(image == null){
        g.setColor(Color.black);
        g.fillRect(0,0,getWidth()-1,getHeight()-1);
        return;
      }

      // The image is drawn at its own size from the top-left corner; passing the panel as observer
      // repaints it while the image is still loading.
      g.drawImage(image,0,0,
                  image.getWidth(this), image.getHeight(this), this);
    }
  }


  protected void processWindowEvent(WindowEvent e)
  {
    // Closing disposes the dialog before the default handling runs.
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
  void AboutBox_mouseClicked(MouseEvent e) {
    cancel();
  }

}
