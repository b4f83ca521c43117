/*
 * Builds a fixed-size Swing window that shows one recipe: a title bar, a body with a photo, an
 * ingredient list and numbered steps, and a status bar. The read-recipe menu item opens a file
 * chooser, hands a chosen file with the rci extension to RciManagement, and on success UpdateRci
 * copies its fields into the labels, text areas and image panel. UpdateRci then resizes the two
 * text areas and the foreground panel, which sets ScrollCheck and MoveVal. The ▲ and ▼ labels read
 * those two fields to move the foreground panel inside the 400-pixel body. The two inner panel
 * classes paint a left-to-right gradient from a colour toward white, and a photo centred in a
 * fixed frame.
 */
package obrania;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class MainFrame extends JFrame
{
    //////////////////////////////変数定義部///////////////////////////////////////
        
    //色配列の宣言
    Color[] RCICOLOR = {Color.red,Color.blue,new Color(12496419),new Color(4432898),new Color(8882057),
        new Color(37265),new Color(5140567),new Color(13792256),
        new Color(10915117),new Color(5469014),new Color(8388863),new Color(16738047),Color.black
    };
    //調理時間表示の宣言
    String[] COOKTIMESTR =
    {"不明","５分以内","５分","１０分","１５分","３０分","４５分","１時間","１．５時間","２時間","２時間以上"};
    //分量表示の宣言
    String[] VOLUMESTR ={"１人分","２人分","３人分","４人分","５人分","６人分","７人分","８人分"};
        
    //コンテントペインの宣言
    JPanel contentPane;
    //MENUの宣言
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenuFile = new JMenu();
    JMenuItem jMenuFileExit = new JMenuItem();
    JMenu jMenuHelp = new JMenu();
    JMenuItem jMenuHelpAbout = new JMenuItem();
    //他コンポーネントの宣言
    JPanel TitleBarPanel = new JGradationPanel();
    JPanel StatusBarPanel = new JGradationPanel();
    JLabel TitleLabel = new JLabel();
    JLabel PhraseLabel = new JLabel();
    JLabel AddInfoLabel = new JLabel();
    JLabel MakerLabel = new JLabel();
    JMenuItem jMenuReadRecipe = new JMenuItem();
    //ビットマップイメージの宣言
    Image DefaultImage;
    Image AboutImage;
    //背景のスクロールパネルの宣言
    JScrollPane backgroundPanel = new JScrollPane();
    //フォアグラウンドパネルの宣言
    JPanel foregroundPanel = new JPanel();
    //画像パネルの宣言
    JImagePanel ImagePanel = new JImagePanel();
    //RCI管理クラスの宣言
    JRciManagement RciManagement = new JRciManagement();
    //材料・作り方エリアの宣言
    JTextArea MaterialTextArea = new JTextArea();
    JTextArea MethodTextArea = new JTextArea();    
    //FilechooserとそのFilterの宣言
    JFileChooser jFileChooser1 = new JFileChooser();
    //カレントファイル名
    String currFileName = null;
    //レシピ情報ラベルなどの宣言
    JLabel CookTimeLabel = new JLabel();
    JLabel CostLabel = new JLabel();
    //フォアグランドパネルの上スクロールラベルの宣言
    JLabel UpperScrLabel = new JLabel();
    /////フォアグランドパネルの下スクロールラベルの宣言
    JLabel LowerScrLabel = new JLabel();
    //スクロールを使用するかどうかの固定
    boolean ScrollCheck = false;
    //一回のスクロールの量
    final int MoveY = 20;
    //一番下にスクロールしたときのベンチファレンス
    int MoveVal = 0;

    //////////////////////////コンストラクタ////////////////////////////////////////////
    public MainFrame()
    {
        // Window events must be enabled for processWindowEvent to receive them; the close button
        // is routed to the same exit handler as the menu.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            // An exception during setup is only printed, so the frame is still created with
            // whatever components were set up before the failure.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    //フレームのコンポーネント初期化
    private void jbInit() throws Exception
    {
        //アイコンの設定
        this.setIconImage(Toolkit.getDefaultToolkit().createImage
          (MainFrame.class.getResource("icon.png")));
        //コンテントペインの設定
        contentPane = (JPanel) this.getContentPane();
        // With a null layout every child is placed by its setBounds call, so all coordinates below
        // are absolute pixels in a 640x480 content area.
        contentPane.setLayout(null);
        //サイズを固定する。
        this.setResizable(false);
        // The outer size is larger than the 640x480 content pane, leaving room for the menu bar
        // and the window border.
        this.setSize(new Dimension(645, 530));
        this.setTitle("オリーブのレシピ");
        //メニューFileコンポーネントの全体設定
        jMenuFile.setText("ファイル");
        //メニューFileExitコンポーネントの設定
        jMenuFileExit.setText("終了");
        // The listener only forwards to a named method, so processWindowEvent can reuse the same
        // exit path.
        jMenuFileExit.addActionListener(new ActionListener()
                                        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuFileExit_actionPerformed(e);
            }
        });
        //ヘルプメニューの設定
        jMenuHelp.setText("ヘルプ");
        //ヘルプメニューのバージョン情報項目の設定
        jMenuHelpAbout.setText("バージョン情報");
        jMenuHelpAbout.addActionListener(new ActionListener()
                                         {
            public void actionPerformed(ActionEvent e)
            {
                jMenuHelpAbout_actionPerformed(e);
            }
        });
        //デフォルトのビットマップイメージの設定
        DefaultImage = Toolkit.getDefaultToolkit().createImage
            (MainFrame.class.getResource("def.png"));
        //バージョン情報画像の設定
        AboutImage = Toolkit.getDefaultToolkit().createImage
            (MainFrame.class.getResource("about.png"));
        //コンテントペインのMinMax設定
        DefaultImage.getHeight(this);
        // As with the default image, the returned height is discarded. Calling getHeight with the
        // frame as observer starts loading the Toolkit image, so it is more likely ready when
        // first painted.
        AboutImage.getHeight(this);
        contentPane.setMinimumSize(new Dimension(640, 480));
        contentPane.setPreferredSize(new Dimension(640, 480));
        TitleBarPanel.setBackground(Color.black);
        //バーパネルの設定
        TitleBarPanel.setBounds(new Rectangle(0, 0, 640, 55));
        TitleBarPanel.setLayout(null);
        StatusBarPanel.setBounds(new Rectangle(0, 455, 640, 25));
        StatusBarPanel.setLayout(null);
        StatusBarPanel.setBackground(Color.black);

        //タイトルラベルの設定
        TitleLabel.setFont(new Font("Dialog", 1, 23));
        TitleLabel.setForeground(Color.white);
        TitleLabel.setMaximumSize(new Dimension(497, 24));
        TitleLabel.setMinimumSize(new Dimension(497, 24));
        TitleLabel.setPreferredSize(new Dimension(497, 24));
        TitleLabel.setText("オリーブのレシピ");
        TitleLabel.setBounds(new Rectangle(9, 5, 540, 23));
        //フレーズラベルの設定
        PhraseLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        PhraseLabel.setForeground(Color.white);
        PhraseLabel.setMaximumSize(new Dimension(481, 17));
        PhraseLabel.setMinimumSize(new Dimension(481, 17));
        PhraseLabel.setPreferredSize(new Dimension(481, 17));
        PhraseLabel.setText("ファイルの読み込みを行なってください");
        PhraseLabel.setBounds(new Rectangle(16, 31, 389, 17));

        //追加情報ラベルの設定
        AddInfoLabel.setVisible(false);
        AddInfoLabel.setFont(new Font("Dialog",  0, 13));
        AddInfoLabel.setForeground(Color.white);
        AddInfoLabel.setDisplayedMnemonic('0');
        AddInfoLabel.setText("▲追加情報");
        AddInfoLabel.setBounds(new Rectangle(7, 5, 77, 14));
        // A click opens the additional-information dialog. The label stays hidden until UpdateRci
        // finds non-blank text.
        AddInfoLabel.addMouseListener(new MouseAdapter()
                                      {
            public void mouseClicked(MouseEvent e)
            {
                AddInfoLabel_mouseClicked(e);
            }
        });
        //製作者情報ラベルの設定
        MakerLabel.setVisible(false);
        MakerLabel.setFont(new java.awt.Font("Dialog", 0, 13));
        MakerLabel.setForeground(Color.white);
        MakerLabel.setText("▲製作者情報");
        MakerLabel.setBounds(new Rectangle(93, 4, 91, 17));
        // A click opens the maker-information dialog. UpdateRci shows this label only when the
        // recipe asks for maker info.
        MakerLabel.addMouseListener(new MouseAdapter()
                                    {
            public void mouseClicked(MouseEvent e)
            {
                MakerLabel_mouseClicked(e);
            }
        });
        //読み込みメニューの設定
        jMenuReadRecipe.setText("レシピ読み込み");
        jMenuReadRecipe.addActionListener(new ActionListener()
                                          {
            public void actionPerformed(ActionEvent e)
            {
                jMenuReadRecipe_actionPerformed(e);
            }
        });
        //背景パネルの設定
        backgroundPanel.setBackground(Color.red);
        // Scrolling here does not use the scroll pane's scroll bars. The null layout lets
        // foregroundPanel be placed directly, and the scroll labels move it by changing its
        // location.
        backgroundPanel.setBounds(new Rectangle(0, 55, 640, 400));
        backgroundPanel.setLayout(null);
        //最前面パネルの設定
        foregroundPanel.setBackground(Color.white);
        foregroundPanel.setMinimumSize(new Dimension(640, 400));
        foregroundPanel.setToolTipText("");
        // This starts equal to the 640x400 body; UpdateFrontPanel makes it taller when the steps
        // run past the bottom.
        foregroundPanel.setBounds(new Rectangle(0, 0, 640, 400));
        foregroundPanel.setLayout(null);
        // Photo area of 400x300 at the body's top left. JImagePanel centres images inside a
        // 380x285 box offset 10 pixels from its own left edge.
        ImagePanel.setBounds(new Rectangle(10, 10, 400, 300));
        ImagePanel.setImage(DefaultImage);

        //材料テキストエリアの設定
        MaterialTextArea.setWrapStyleWord(true);
        MaterialTextArea.setLineWrap(true);

        // Selection colour matches the white panel and selected text stays black, so selecting
        // text shows no visible highlight.
        MaterialTextArea.setSelectedTextColor(Color.black);
        MaterialTextArea.setMinimumSize(new Dimension(217, 297));
        MaterialTextArea.setSelectionColor(Color.white);
        MaterialTextArea.setText("◆【材料】(４人分)");
        MaterialTextArea.setEditable(false);
        MaterialTextArea.setKeymap(null);
        MaterialTextArea.setFont(new java.awt.Font("Serif", 0, 11));
        // The 217x297 minimum size set above is read back by UpdateMatArea as the height the area
        // falls back to.
        MaterialTextArea.setBounds(new Rectangle(416, 8, 217, 297));
        MaterialTextArea.setMaximumSize(new Dimension(217, 32767));

        //作り方コンポーネントの設定
        MethodTextArea.setSelectedTextColor(Color.black);
        // The 625x73 minimum size is read back by UpdateMetArea as the fallback height.
        MethodTextArea.setMinimumSize(new Dimension(625, 73));
        MethodTextArea.setSelectionColor(Color.white);
        MethodTextArea.setText("◆【作り方】");
        MethodTextArea.setEditable(false);
        MethodTextArea.setFont(new java.awt.Font("Serif", 0, 11));
        MethodTextArea.setMaximumSize(new Dimension(625, 32767));
        // The default top of 320 sits below the photo area, which ends at 10 + 300 = 310.
        MethodTextArea.setBounds(new Rectangle(8, 320, 625, 73));

        //調理時間ラベルの設定
        CookTimeLabel.setForeground(Color.gray);
        CookTimeLabel.setToolTipText("");
        CookTimeLabel.setDisplayedMnemonic('0');
        CookTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        CookTimeLabel.setText("【調理時間】");
        // Cook time sits just under the cost label (y 10) at the right end of the title bar,
        // right-aligned so short texts hug the edge.
        CookTimeLabel.setBounds(new Rectangle(536, 34, 97, 17));
        //費用ラベルの表示
        CostLabel.setForeground(Color.gray);
        CostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        CostLabel.setText("【材料費】");
        CostLabel.setBounds(new Rectangle(536, 10, 97, 17));
        //上スクロールラベルの生成
        UpperScrLabel.setForeground(Color.white);
        UpperScrLabel.setText("▲");
        // The two scroll labels stay hidden until UpdateFrontPanel finds content taller than the
        // body.
        UpperScrLabel.setBounds(new Rectangle(300, 5, 17, 17));
        UpperScrLabel.setVisible(false);
        // mousePressed rather than mouseClicked, so each press moves one step even if the mouse
        // shifts before release.
        UpperScrLabel.addMouseListener(new MouseAdapter()
                                       {
            public void mousePressed(MouseEvent e)
            {
                UpperScrLabel_mousePressed(e);
            }
        });
        //下スクロールラベルの生成
        LowerScrLabel.setForeground(Color.white);
        LowerScrLabel.setText("▼");
        LowerScrLabel.setBounds(new Rectangle(323, 5, 17, 17));
        LowerScrLabel.setVisible(false);
        LowerScrLabel.addMouseListener(new MouseAdapter()
                                       {
            public void mousePressed(MouseEvent e)
            {
                LowerScrLabel_mousePressed(e);
            }
        });

        //////////////////////////////////追加部/////////////////////////////////////
        jMenuFile.add(jMenuReadRecipe);
        jMenuFile.add(jMenuFileExit);
        jMenuHelp.add(jMenuHelpAbout);
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuHelp);

        contentPane.add(TitleBarPanel, null);
        TitleBarPanel.add(TitleLabel, null);
        TitleBarPanel.add(PhraseLabel, null);
        TitleBarPanel.add(CookTimeLabel, null);
        TitleBarPanel.add(CostLabel, null);
        contentPane.add(backgroundPanel, null);
        backgroundPanel.add(foregroundPanel, null);
        foregroundPanel.add(MethodTextArea, null);
        foregroundPanel.add(MaterialTextArea, null);
        foregroundPanel.add(ImagePanel, null);
        contentPane.add(StatusBarPanel, null);
        StatusBarPanel.add(AddInfoLabel, null);
        StatusBarPanel.add(MakerLabel, null);
        StatusBarPanel.add(UpperScrLabel, null);
        StatusBarPanel.add(LowerScrLabel, null);
        this.setJMenuBar(jMenuBar1);
        //ファイルチューザーの設定
        jFileChooser1.setFileFilter(new JRciFileFilter());
        jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    /**
     * Toolkit.getImage loads lazily and may return a cached image for a path that was already
     * requested.
     */
    public Image getImage(String path)
    {
        Toolkit tk = Toolkit.getDefaultToolkit();
        return tk.getImage(path);
    }

    //////////////////////////////// 以下イベントリスナ///////////////////////////////
    //終了メニュー選択時に実行されるプロシージャ
    public void jMenuFileExit_actionPerformed(ActionEvent e)
    {
        // Reached both from the Exit menu item and from the window's close button, with exit
        // status 0 in both cases.
        System.exit(0);
    }
    //バージョン情報メニュー選択時に実行されるプロシージャ
    public void jMenuHelpAbout_actionPerformed(ActionEvent e)
    {
        // Centres the dialog over the frame. For example, a frame of 645x530 at (100,50) and a
        // dialog of 400x300 give ((645-400)/2+100, (530-300)/2+50) = (222,165).
        MainFrame_AboutBox dlg = new MainFrame_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modal, so show blocks until the dialog is closed.
        dlg.setModal(true);
        dlg.ImagePanel.setImage(AboutImage);
        dlg.show();
    }
    //ウィンドウイベントが発生した場合に呼ばれるプロシージャ
    protected void processWindowEvent(WindowEvent e)
    {
        // The default handling runs first, then a closing event exits the whole program instead of
        // only hiding the frame.
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            jMenuFileExit_actionPerformed(null);
        }
    }
    //ファイルチューザー呼び出し時に呼ばれるプロシージャ
    void OpenDialog()
    {
        // Directories and files without the rci extension are ignored without a message; only a
        // failed load is reported.
        jFileChooser1.setDialogTitle("レシピファイル読み込み");
        //ファイルが選択された場合
        if(jFileChooser1.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            File f = jFileChooser1.getSelectedFile();
            // isFile rules out directories and paths that do not exist.
            if(f.isFile())
            {
                String ext = getExtension(f);
                // getExtension lowercases its result, so a name such as "Cake.RCI" also passes
                // this check.
                if(ext != null && ext.compareTo("rci") == 0)
                {
                    String RciFileName = f.getPath();
                    // UpdateRci runs only when loading reports success, so a failed load leaves
                    // the previously shown recipe on screen.
                    if(RciManagement.LoadFromRciFile(RciFileName))
                    {
                        UpdateRci();
                    }
                    else
                    {
                        ShowMessage("読み込み失敗");
                    }
                }
            }
        }
        // Repaints whether or not anything was loaded, including after the chooser was cancelled.
        this.repaint();
    }

    //拡張子を取得する関数
    public static String getExtension(File f)
    {
        // Returns the lowercased text after the last dot, or null. Examples: "a.rci" gives i=1 <
        // 4, so "rci"; ".rci" has i=0, so null; "a." has i=1, not < 1, so null; a name with no dot
        // has i=-1, so null.
        if (f != null)
        {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            if (i>0 && i<filename.length()-1)
            {
                return filename.substring(i+1).toLowerCase();
            }
        }
        return null;
    }
    //ファイル読み込みメニュー選択時に実行されるプロシージャ
    void jMenuReadRecipe_actionPerformed(ActionEvent e)
    {
        //OpenDialogの呼び出し
        OpenDialog();
    }

    //メッセージダイアログ表示
    public void ShowMessage(String s)
    {
        // A null message is ignored, so callers may pass an unset string without getting an empty
        // dialog.
        if(s == null)
        {
            return;
        }
        // The frame title is reused as the dialog title.
        JOptionPane.showMessageDialog(this, s, this.getTitle(), JOptionPane.PLAIN_MESSAGE);
    }

    //RCIデータを全体に適応する関数
    public void UpdateRci()
    {
        // Indexes arrays directly with loaded values. Genre must be 0–12 for RCICOLOR, CookTime
        // 0–10 for COOKTIMESTR and Volume 0–7 for VOLUMESTR, or an ArrayIndexOutOfBoundsException
        // is thrown partway through the update.
        int i = 0;
        int j = 0;
        int count = 0;
        //タイトルペインの背景色を設定する
        TitleBarPanel.setBackground(RCICOLOR[RciManagement.Genre]);
        //タイトルラベルを設定する
        TitleLabel.setText(RciManagement.Title);
        //フレーズラベルを設定する
        PhraseLabel.setText(RciManagement.Phrase);
        //調理時間ラベルを設定する
        CookTimeLabel.setText("【" + COOKTIMESTR[RciManagement.CookTime] + "】");
        // CookTime 0 is the first COOKTIMESTR entry; the text is still set, but the label is
        // hidden for it.
        if(RciManagement.CookTime == 0)
        {
            CookTimeLabel.setVisible(false);
        }
        else
        {
            CookTimeLabel.setVisible(true);
        }
        //費用に関する設定を行なう
        if(RciManagement.CostCheck == true)
        {
            CostLabel.setVisible(true);
            // Converts the cost to full-width digits, so a Cost of 1500 is shown as 【１５００円】.
            CostLabel.setText("【" + ConvertIntToDoubleStr(RciManagement.Cost) + "円】");
        }
        else
        {
            CostLabel.setVisible(false);
        }
        //ステータスバーの背景色を変更する
        StatusBarPanel.setBackground(RCICOLOR[RciManagement.Genre]);
        //制作者情報ラベルを表示するか否かを決定する
        if(RciManagement.InsertMakerInfo == true)
        {
            MakerLabel.setVisible(true);
        }
        else
        {
            MakerLabel.setVisible(false);
        }
        //追加情報ラベルを表示するか否かを決定する
        if(RciManagement.AdditionalInfo.trim().length() > 0)
        {
            // AdditionalInfo must be non-null. Whitespace-only text counts as empty and hides the
            // label.
            AddInfoLabel.setVisible(true);
        }
        else
        {
            AddInfoLabel.setVisible(false);
        }
        //材料リストを追加する
        int mode = 0;
        int concount = 0;
        String matstr = "",mat = "",qua = "",con = "";
        // Builds the list in two passes over the same items: first the plain ingredients, then the
        // condiment groups. Items with any other Mode are left out.
        JMaterialManagement matman = RciManagement.MaterialMan;
        count = matman.Count;
        //材料アイテムを最初に表示する
        for(i = 0;i <= count - 1;i++)
        {
            mode = matman.MaterialItem[i].Mode;
            //モードが材料アイテムの場合
            if(mode == 1)
            {
                mat = matman.MaterialItem[i].GetItemM();
                qua = matman.MaterialItem[i].GetItemQ();
                //文字列の「\n」を改行に置き換える
                matstr = matstr + StringReplace(mat,"\\n","\n",true) + "…" + qua + "\n";
            }
        }
        //調味料アイテムがあるかを確かめる
        concount = 0;
        // Counts condiment items first; when there are none, the second pass is skipped.
        for(i = 0;i <= count - 1;i++)
        {
            mode = matman.MaterialItem[i].Mode;
            if(mode == 2)
            {
                concount++;
            }
        }
        //調味料アイテムが存在する場合
        if(concount != 0)
        {
            for(i = 0;i <= count - 1;i++)
            {
                mode = matman.MaterialItem[i].Mode;
                //モードが調味料アイテムの場合
                if(mode == 2)
                {
                    // The loop covers entries 0 to Count-2, and entry Count-2 closes the
                    // parenthesis. For example, Count 3 gives "name\n(x…1，y…2)\n". With Count of 1
                    // or less, only the name and the opening parenthesis are appended.
                    con = matman.MaterialItem[i].Condiment + "\n(";
                    //条味料内のアイテム数のカウント
                    for(j = 0;j < matman.MaterialItem[i].Count - 1;j++)
                    {
                        mat = matman.MaterialItem[i].GetCondimentItemM(j);
                        qua = matman.MaterialItem[i].GetCondimentItemQ(j);
                        if(j == matman.MaterialItem[i].Count - 2)
                        {
                            con = con + mat + "…" + qua + ")\n";
                        }
                        else
                        {
                            con = con + mat + "…" + qua + "，";
                        }
                    }
                    // The trim when the area text is set removes the trailing newline left by the
                    // last entry.
                    matstr = matstr + con;
                }
            }
        }
        //材料テキストエリアのセットを行なう
        MaterialTextArea.setText("◆【材料】(" + VOLUMESTR[RciManagement.Volume] + ")\n\n" + matstr.trim());
        //マテリアルテキストエリアのサイズ変更を行なう
        UpdateMatArea();
        //作り方を設定する
        String metstr = "";
        // Numbers each step in full-width digits from (１), trims each step, and the final trim
        // drops the last newline; three steps give (１), (２), (３) lines.
        JMethodManagement metman = RciManagement.MethodMan;
        count = metman.Count;
        // Writes the step count to standard output.
        System.out.println(count);
        for(i = 0;i <= count - 1;i++)
        {
            metstr = metstr + "(" + ConvertIntToDoubleStr(i + 1) + ")　" + metman.GetItem(i).trim() + "\n";
        }
        MethodTextArea.setText("◆【作り方】\n\n" + metstr.trim());
        // Must follow the material text update, because the method area's top depends on the
        // material area's preferred height. UpdateFrontPanel must follow this call, because it
        // reads the bounds set here.
        UpdateMetArea();
        //フォアグランドペインのサイズ更新を行なう
        UpdateFrontPanel();
        //画像を表示するかどうかを決定する
        if(RciManagement.InsertPhoto == true)
        {
            // Falls back to the bundled default image when the recipe has no photo, so an earlier
            // recipe's photo is always replaced.
            ImagePanel.setImage(RciManagement.Photo);
        }
        else
        {
            ImagePanel.setImage(DefaultImage);
        }
    }
    //マテリアルテキストエリアの高さを設定する
    private void UpdateMatArea()
    {
        //マテリアルテキストエリアの理想高さを取得する
        Dimension pred = MaterialTextArea.getPreferredSize();
        //正常時の高さを取得する
        Dimension mind = MaterialTextArea.getMinimumSize();
        // The preferred height reflects the wrapped text at the current 217-pixel width. Shorter
        // text resets the area to 297 pixels, so a short recipe after a long one shrinks the area
        // back.
        if(pred.height > mind.height)
        {
            MaterialTextArea.setBounds(416,8,217,pred.height);
        }
        else
        {
            MaterialTextArea.setBounds(416,8,217,297);
        }
    }
    //作り方エリアの高さを設定する
    private void UpdateMetArea()
    {
        // Taller material text pushes the steps down. A material preferred height of 400 gives a
        // top of 423, ending at 8+400=408 and leaving the same 15-pixel gap as the default layout
        // (8+297=305 and 320).
        Dimension matpred = MaterialTextArea.getPreferredSize();
        Dimension pred = MethodTextArea.getPreferredSize();
        Dimension mind = MethodTextArea.getMinimumSize();
        int MetTop = 0;
        //metareaのtopを設定する
        if(matpred.height > 297)
        {
            MetTop = matpred.height + 23;
        }
        else
        {
            MetTop = 320;
        }
        //作り方テキストエリアの高さを変更する
        if(pred.height > mind.height)
        {
            // The area grows to fit all steps; otherwise it stays at its 73-pixel minimum.
            MethodTextArea.setBounds(8,MetTop,625,pred.height);
        }
        else
        {
            MethodTextArea.setBounds(8,MetTop,625,73);
        }
    }
    //フォアグランドパネルの更新を行なう
    private void UpdateFrontPanel()
    {
        //スクロールの必要があるかチェックする
        Rectangle metrect = MethodTextArea.getBounds();
        // Prints the bottom edge of the method area to standard output.
        System.out.println(metrect.y + metrect.height);
        // 393 is the 400-pixel body less a 7-pixel bottom margin. For example, a method area at
        // 423 with height 100 ends at 523: the panel becomes 530 high and MoveVal = 393-523 =
        // -130, so y = -130 shows the last 400 pixels.
        if(metrect.y + metrect.height > 393)
        {
            // Each load starts scrolled to the top, even if the previous recipe was scrolled down.
            foregroundPanel.setLocation(0,0);
            foregroundPanel.setSize(640,metrect.y + metrect.height + 7);
            //一番下にまで移動させる
            MoveVal = 393 - (metrect.y + metrect.height);
            UpperScrLabel.setVisible(true);
            LowerScrLabel.setVisible(true);
            ScrollCheck = true;
        }
        else
        {
            //もとのサイズ通りに設定
            foregroundPanel.setLocation(0,0);
            foregroundPanel.setSize(640,400);
            UpperScrLabel.setVisible(false);
            LowerScrLabel.setVisible(false);
            ScrollCheck = false;
        }
    }

    //int型を全角の数字に変換する関数
    String ConvertIntToDoubleStr(int i)
    {
        // Maps each decimal digit to its full-width form, so 12 becomes "１２". A negative number's
        // minus sign is not a digit, so Integer.parseInt throws NumberFormatException on it.
        String istr = String.valueOf(i);
        String res = "";
        //数字の配列を宣言する
        String[] NUMSTR = {"０","１","２","３","４","５","６","７","８","９"};
        int snum = 0;
        int len = istr.length();
        for(int l = 0;l <= len - 1;l++)
        {
            String s = istr.substring(l,l + 1);
            snum = Integer.parseInt(s);
            res = res + NUMSTR[snum];
        }
        return res;
    }
    //文字列の置換処理を行なう
    private String StringReplace(String text,String oldpat,String newpat,boolean all)
    {
        // Walks the text from memind. For example, "x--y--z" with "--" replaced by "+" finds index
        // 1 (giving "x+", memind 3), then index 4 ("x+y+", memind 6), then no match, and appends
        // "z" to give "x+y+z".
        String res = "";
        String tmpstr = text;
        int oldlen = oldpat.length();
        int ind = 0,memind = 0;
        for(;;)
        {
            //次のインデックスを発見する
            ind = text.indexOf(oldpat,memind);
            //もし見つからなかったなら、残りを追加して終了する
            if(ind < 0)
            {
                res = res + text.substring(memind);
                return res;
            }
            //見つかった位置までを置換して追加する
            res = res + text.substring(memind,ind) + newpat;
            // With all false, the loop stops after the first replacement and the text after that
            // match is appended below.
            if(all == false)
            {
                break;
            }
            else
            {
                memind = ind + oldlen;
            }
        }
        // Reached only when all is false; adds everything after the first match.
        res = res + text.substring(ind + oldlen);
        return res;
    }
    //上スクロールラベルのマウスイベント
    void UpperScrLabel_mousePressed(MouseEvent e)
    {
        // Nothing scrolls unless UpdateFrontPanel found content taller than the body.
        if(ScrollCheck == false)
        {
            return ;
        }
        Point pt = foregroundPanel.getLocation();
        pt.translate(0,MoveY);
        // Moves the panel down 20 pixels, clamped at 0, so from y = -10 the next press stops at 0
        // rather than 10.
        if(pt.y > 0)
        {
            pt.setLocation(0,0);
        }
        foregroundPanel.setLocation(pt);
    }
    //下スクロールラベルのマウスイベント
    void LowerScrLabel_mousePressed(MouseEvent e)
    {
        if(ScrollCheck == false)
        {
            return ;
        }
        Point pt = foregroundPanel.getLocation();
        pt.translate(0,-MoveY);
        // Moves the panel up 20 pixels, clamped at the negative MoveVal. With MoveVal -130, y =
        // -120 would become -140, so it is set to -130.
        if(pt.y < MoveVal)
        {
            pt.setLocation(0,MoveVal);
        }
        foregroundPanel.setLocation(pt);
    }
    //制作者情報ウィンドウを表示する
    void MakerLabel_mouseClicked(MouseEvent e)
    {
        MainFrame_MakerInfo dlg = new MainFrame_MakerInfo(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Point loc = this.getLocation();
        Point labloc = MakerLabel.getLocation();
        Point staloc = StatusBarPanel.getLocation();
        // Places the dialog by the label's position in the status bar. With the frame at (100,50)
        // and a dialog 200 high: x = 93+100 = 193 and y = 50+455+4-200+35 = 344.
        dlg.setLocation(labloc.x + loc.x,staloc.y + loc.y + labloc.y - dlgSize.height + 35);
        dlg.setModal(true);
        //写真ペインの設定
        if(RciManagement.InsertMakerPhoto == true)
        {
            // Without a maker photo, the dialog's image panel is left as the dialog set it up.
            dlg.ImagePanel.setImage(RciManagement.MakerPhoto);
        }
        dlg.MailLabel.setText(RciManagement.MakerEMail);
        dlg.HPLabel.setText(RciManagement.MakerHPAdd);
        dlg.CommentTextArea.setText(RciManagement.MakerComment);
        dlg.NameLabel.setText(RciManagement.MakerName);
        dlg.show();
    }
    //追加情報を表示する
    void AddInfoLabel_mouseClicked(MouseEvent e)
    {
        MainFrame_AddInfo dlg = new MainFrame_AddInfo(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Point loc = this.getLocation();
        Point labloc = AddInfoLabel.getLocation();
        Point staloc = StatusBarPanel.getLocation();
        // Same placement formula as the maker dialog, but measured from the additional-info label
        // at (7,5).
        dlg.setLocation(labloc.x + loc.x,loc.y + staloc.y + labloc.y - dlgSize.height + 35);
        dlg.setModal(true);
        dlg.AddInfoTextArea.setText(RciManagement.AdditionalInfo);
        dlg.show();
    }

    /**
     * Paints its background as a horizontal gradient from the background colour at the left edge
     * to white at the right. The colours are cached in gracols, one per pixel column.
     */
    class JGradationPanel extends JPanel
    {
        //////////////////////////////private define///////////////////////////
        Color[] gracols;
        Color memcol = Color.black;

        //色を作成する
        private void setGradationColor(Color c)
        {
            //もし白であるならば、何も行なわない
            if(c == Color.white)
            {
                return ;
            }
            //gracolsを破棄する
            if(gracols != null)
            {
                gracols = null;
            }
            //幅を取得する
            int width = super.getWidth();
            //色をwidth + 1分用意する
            gracols = new Color[width + 1];
            //色を作り上げる
            int pixR, pixG, pixB;
            int baseR = c.getRed();
            int baseG = c.getGreen();
            int baseB = c.getBlue();
            for(int i = 1;i <= width + 1;i++)
            {
                if(i == 1)
                {
                    pixR = baseR;
                    pixG = baseG;
                    pixB = baseB;
                }
                else if(i == width + 1)
                {
                    pixR = 255;
                    pixG = 255;
                    pixB = 255;
                }
                else
                {
                    // Interpolates linearly by i/width. For a black base and width 640, column
                    // i=320 gives 320/640*255 = 127.5, truncated to 127.
                    pixR = (int)(((float)i / width * (255 - baseR)) + baseR);
                    pixG = (int)(((float)i / width * (255 - baseG)) + baseG);
                    pixB = (int)(((float)i / width * (255 - baseB)) + baseB);
                }
                //colorを作成する
                gracols[i - 1] = new Color(pixR,pixG,pixB);
            }
        }
        public JGradationPanel()
        {
        }
        public void paint(Graphics g)
        {
            int width = this.getWidth();
            int height = this.getHeight();
            // A white background skips the gradient entirely, matching the early return in
            // setGradationColor.
            if(this.getBackground() == Color.white)
            {
                g.fillRect(0,0,width - 1,height - 1);
                paintComponents(g);
                return ;
            }
            // memcol is compared by reference. UpdateRci passes RCICOLOR elements, so reloading
            // the same genre reuses the cache, and a genre change rebuilds it.
            if((gracols == null) || (memcol != this.getBackground()))
            {
                setGradationColor(this.getBackground());
            }
            memcol = this.getBackground();
            //左から右へと＋の量を増やす
            for(int i = 0;i < width;i++)
            {
                g.setColor(gracols[i]);
                g.fillRect(i,0,1,height);
            }
            // paint is overridden without calling super.paint, so the child labels are drawn here,
            // on top of the gradient.
            paintComponents(g);
        }
    }

    //イメージ表示パネルのクラス
    class JImagePanel extends JPanel
    {
        private Color photoframe = Color.black;
        private Image image;

        /**
         * Centres the image in a 380x285 box. A 200x150 image gives x = 190-100 = 90 and y =
         * 142-75 = 67, and paint draws it at (100,74).
         */
        private Point GetFitPoint()
        {
            Point res = new Point();
            int x = 0;
            int y = 0;
            //幅と高さを取得する
            int width = image.getWidth(this);
            int height = image.getHeight(this);
            if(width != 380)
            {
                x = 190 - (width / 2);
            }
            if(height != 285)
            {
                y = 142 - (height / 2);
            }
            res.setLocation(x,y);
            return res;
        }

        public Image getImage()
        {
            return image;
        }

        public void setImage(Image img)
        {
            image = img;
            repaint();
        }

        /**
         * Only drops the reference, with no repaint; the next paint draws the empty frame.
         */
        public void flushPicture()
        {
            if(image != null)
            {
                image = null;
            }
        }

        public JImagePanel()
        {
        }

        public Color getPhotoframe()
        {
            return photoframe;
        }

        public void setPhotoframe(Color c)
        {
            photoframe = c;
            repaint();
        }

        public void paint(Graphics g)
        {
            super.paint(g);
            if(image == null)
            {
                // With no image, a filled 380x285 rectangle in the frame colour stands in for the
                // photo.
                g.setColor(photoframe);
                g.fillRect(10,5,380,285);
            }
            else
            {
                Point pt = GetFitPoint();
                int width = image.getWidth(this);
                int height = image.getHeight(this);
                // Transparent pixels are drawn in the frame colour. Passing the panel as observer
                // lets it repaint as image data arrives.
                g.drawImage(image,10 + pt.x,7 + pt.y,width,height,photoframe,this);
            }
        }

        public void update(Graphics g)
        {
            // Goes straight to paint, so repaints draw over the existing content without a
            // separate clearing step.
            paint(g);
        }

    }


}
