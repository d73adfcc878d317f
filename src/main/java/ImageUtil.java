/*
 * A single MIDP Canvas runs every screen of the game as a state machine keyed on the static
 * screenState. Each paint call draws the screen for the current state and advances that screen's
 * frame counters, so all animation moves one step per repaint. keyPressed reads the same state to
 * move between screens. The play states 8 and 9 hand drawing and input to a GameScreen instance,
 * which is replaced whenever a level ends or a run is abandoned. Shared images load once in the
 * static initializer and logo frames load in the constructor, all through loadImage. drawSprite
 * cuts sprite-sheet frames with a clip rectangle on a fixed 240x320 layout.
 */
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public final class ImageUtil extends Canvas
{
	/**
	 * Filled in the constructor from images named "0" to "10". Indices 0 to 9 belong to the
	 * startup logo animation and are released when it ends; index 10 is kept as the backdrop of
	 * the dialog screens (states 17 to 20).
	 */
	public Image[] logoImages = new Image[11];

	/**
	 * paint picks these by index. Index 0 is used in state 18, indices 3 to 5 in state 19, 8 and 9
	 * in state 17 and 10 in state 20. Indices 1 and 2 are the right and left soft-key labels of
	 * states 17, 18 and 20, and indices 6 and 7 are the left and right labels of state 19.
	 */
	public static String[] dialogTexts = new String[]{
			//确认退出
			"\u786E\u8BA4\u9000\u51FA",
			//是
			"\u662F",
			//否
			"\u5426",
			//更多游戏提示
			"\u66F4\u591A\u7CBE\u5F69\u6E38\u620F",
			"\u5C3D\u5728\u6E38\u620F\u9891\u9053",
			"wap.channel.example",
			//更多游戏对话框按键
			"\u786E\u8BA4",
			"\u9000\u51FA",
			//链接游戏频道并退出提示
			"\u94FE\u63A5\u6E38\u620F\u9891\u9053\u5E76\u9000",
			"\u51FA\u6E38\u620F\uff0C\u662F\u5426\u7EE7\u7EED",
			"\u662F\u5426\u8FD4\u56DE\u4E3B\u83DC\u5355"
	};

	/**
	 * While true, pressing the pound key prints the current level number to the console.
	 */
	public boolean debugMode = true;//开启调试模式
	/**
	 * Incremented at the start of every paint. Starting at -20, the first 19 logo paints see
	 * values from -19 to -1 and show logoImages[9]. The value 45 ends the logo state.
	 */
	public int frameCount = -20; // frame counter
	public static final Font bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL); // main body
	public static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL); // title font
	public GameScreen game; // game instance
	/**
	 * Known values are 2 main menu, 3 in-game menu, 4 settings, 5 help, 6 about, 7 role select, 8
	 * level fade-in, 9 play, 11 paused, 14 level title, 15 applying sound, 16 startup logo, and 17
	 * to 20 dialogs. Any other value paints nothing and ignores keys.
	 */
	public static int screenState = 16; // State flag ||此值判断程序运行到哪个界面
	public static Image bgImage; // menu background
	public static Image charImage; // menu character
	public static Image promptImage; // prompt strip
	public static Image menuPanel; //主菜单面板
	public static Image menuChars; //开始游戏、帮助、关于等
	public static Image selectBar1; //选项框
	public static Image selectBar2; //选项两侧的小标记
	public static Image menuBack; //返回的图标
	public int blinkFrame = 0; // Blink timer
	/**
	 * Shared index into the three offset tables below. drawLogo raises it by one per paint and
	 * holds it at 31.
	 */
	public int logoStep = 0; // logo animation step ||logo动画帧
	public int flickerFrame = 0; // prompt blink frame
	/**
	 * Set by drawLogo once the slide-in has finished. In state 2, keys do nothing until this is
	 * true.
	 */
	public boolean logoDone = false; // logo done flag ||此值为真时，才能进入主菜单
	/**
	 * Has 32 entries, and drawLogo adds 32 to each. The heroine stays off screen at x -168 for 12
	 * steps, then slides right and settles at x 105.
	 */
	public int[] heroineOffsetX = new int[] // heroine's x offset at each logo step
	{-200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200,
			-133, -105, -86, -51, 2, 31, 31, 31, 31, 45, 58, 73, 73, 73, 73, 73, 73, 73, 73, 73};

	/**
	 * Starts at x 632, beyond the 240-pixel width, for 12 steps, then slides left and settles at x
	 * -13 after the 32-pixel shift.
	 */
	public int[] mascotOffsetX = new int[] // mascot's x offset at each logo step
	{600, 600, 600, 600, 600, 600, 600, 600, 600, 600, 600, 600,
			151, 117, 100, 62, 29, -2, -2, -2, -2, -32, -45, -45, -45, -45, -45, -45, -45, -45, -45, -45};

	/**
	 * Stays off screen for 24 steps, so this image arrives after the other two, then settles at x
	 * 33.
	 */
	public int[] charOffsetX = new int[] // Character X-offsets
	{-400, -400, -400, -400, -400, -400, -400, -400, -400, -400, -400, -400, -400, -400, -400, -400,
			-400, -400, -400, -400, -400, -400, -400, -400, 152, 104, 81, 23, 9, 1, 1, 1};

	// Menu system
	public boolean menuActive = false; // 浮动面板是否出现
	/**
	 * Cycles through 0, 1 and 2. Each value selects a 23-pixel-high row of selectBar1, in both the
	 * main menu and the in-game menu.
	 */
	public int selectFrame = 0; // current selection frame
	/**
	 * Ranges over 0 to 4. It picks both the menuRects entry that is drawn and the target state
	 * chosen in keyPressed.
	 */
	public int menuIndex = 0; // selected menu item
	/**
	 * Each row is {srcX, srcY, width, height} inside menuChars, listed in menuIndex order: start,
	 * help, about, settings, exit. The source rows are not in top-to-bottom order.
	 */
	public int[][] menuRects = new int[][] {
			{0, 0, 53, 12},
			{0, 25, 53, 12},
			{0, 38, 53, 12},
			{0, 90, 53, 12},
			{0, 78, 53, 12}
	};

	/**
	 * Runs 0 to 7 and indexes barY in drawMainMenu. The side markers therefore hold still for four
	 * paints and shift for four.
	 */
	public int cursorFrame = 0; //选项两侧标记的动画帧
	//过关图片
	public Image guoguanImage;
	/**
	 * Counts paints in state 15. The sound change is applied on the fourth paint, and the fifth
	 * paint returns to settings.
	 */
	public int loadingTimer = 0;  //音乐设置界面的计时器

	// 游戏中菜单文字区域
	public int[][] gameMenuRects = new int[][] {
			{0, 12, 53, 12},
			{0, 26, 53, 12},
			{0, 66, 53, 12},
			{0, 82, 53, 12}
	};

	// 游戏中菜单选中项
	public int gameMenuIndex = 0;

	//选人界面
	public static Image selectImage1; //角色1选择界面
	public static Image selectImage2; //角色2选择界面
	public static Image select1NameImage; //角色1名字
	public static Image select2NameImage; //角色2名字
	public static Image arrowImage; //选人界面左右小箭头
	public static Image mascotImage; //角色1
	public static Image heroineImage; //角色2
	/**
	 * Each element is an int[5] of {x, y, age, frame, animType}. drawEffects draws and ages the
	 * elements and removes each one once its age reaches 17.
	 */
	public static Vector effectList = new Vector(); // active effects  ||选人界面
	public int soundState = 0; //音效开关 ||0开，1关
	/**
	 * Only the length of this array is used, to wrap roleIndex in the role-select keys.
	 */
	public String[] roleNames = new String[] {"role1", "role2"};
	/**
	 * Holds 0 or 1. It chooses the select-screen layout and is passed to player.setRole.
	 */
	public int roleIndex = 0;
	/**
	 * Eight-step vertical bob of one pixel up and down for the role portrait, indexed by
	 * roleFrame.
	 */
	public int[] roleBobOffsets = new int[] {1, 1, 0, 0, -1, -1, 0, 0};
	/**
	 * Four-step horizontal nudge. The left arrow adds it and the right arrow subtracts it, so the
	 * two arrows pulse in mirror image.
	 */
	public int[] arrowOffsets = new int[] {1, 0, -1, 0};
	public int roleFrame = 0;
	/**
	 * Counts from 1 to 5 on the role-1 screen and spawns one sparkle group each time it equals 1.
	 * Since each group lives 17 paints, up to four groups overlap.
	 */
	public int effectTimer = 0;
	public int skillFrame = 0; //角色2特效帧
	public int arrowFrame = 0; //左右箭头动画帧
	public boolean blinkToggle; // toggled every frame
	/**
	 * The level title shows for one paint. The second paint moves on to the fade-in.
	 */
	public int titleTimer = 0; // 关卡标题显示计时
	/**
	 * Shared by drawFadeIn, drawLevelClear and drawGameOver. Each expects it to start at 0 and
	 * sets it back to 0 when it finishes.
	 */
	public static int transitionFrame = 0;
	public static Image select1Effect;
	public static Image select2Effect;

	//关于菜单面板上信息
	public static final String[] aboutLines = {
			"\u67D0\u67D0\u6E38\u620F",
			"\u5236\u4F5C\u56E2\u961F",
			"\u5BA2\u670D\u7535\u8BDD:", // 客服电话
			"000-0000-0000",
			"\u90AE\u7BB1:", // 邮箱
			"support@studio.example"
	};

	/**
	 * The help text holds 29 lines. drawHelp shows six per page, which gives 5 pages; the last
	 * page holds the remaining 5 lines.
	 */
	public static final String[] helpLines = {
			//游戏说明
			"\u6E38\u620F\u8BF4\u660E",
			//神族公主安吉尔
			"\u795E\u65CF\u516C\u4E3B\u5B89\u5409\u5C14",
			//和魔族公主艾薇
			"\u548C\u9B54\u65CF\u516C\u4E3B\u827E\u8587",
			//尔两位少女在神
			"\u5C14\u4E24\u4F4D\u5C11\u5973\u5728\u795E",
			//魔学院经历了危
			"\u9B54\u5B66\u9662\u7ECF\u5386\u4E86\u5371",
			//机之后，新的挑
			"\u673A\u4E4B\u540E\uFF0C\u65B0\u7684\u6311",
			//战又出现了；神
			"\u6218\u53C8\u51FA\u73B0\u4E86\uFF1B\u795E",
			//魔学院出现了三
			"\u9B54\u5B66\u9662\u51FA\u73B0\u4E86\u4E09",
			//个非常凶残的怪
			"\u4E2A\u975E\u5E38\u51F6\u6B8B\u7684\u602A",
			//兽，她们再次联
			"\u517D\uFF0C\u5979\u4EEC\u518D\u6B21\u8054",
			//手，是否能击败
			"\u624B\uFF0C\u662F\u5426\u80FD\u51FB\u8D25",
			//所谓的圣兽呢？
			"\u6240\u8C13\u7684\u5723\u517D\u5462\uFF1F",
			//精彩的结局就等
			"\u7CBE\u5F69\u7684\u7ED3\u5C40\u5C31\u7B49",
			//你去揭晓！
			"\u4F60\u53BB\u63ED\u6653\uFF01",
			//游戏按键
			"\u6E38\u620F\u6309\u952E",
			//左右软键：
			"\u5DE6\u53F3\u8F6F\u952E\uFF1A",
			//确认或者返回
			"\u786E\u8BA4\u6216\u8005\u8FD4\u56DE",
			//方向键左:
			"\u65B9\u5411\u952E\u5DE6:",
			//往左运动
			"\u5F80\u5DE6\u8FD0\u52A8",
			//方向键右:
			"\u65B9\u5411\u952E\u53F3:",
			//往右运动
			"\u5F80\u53F3\u8FD0\u52A8",
			//方向键上:
			"\u65B9\u5411\u952E\u4E0A:",
			//往上运动
			"\u5F80\u4E0A\u8FD0\u52A8",
			//方向键下:
			"\u65B9\u5411\u952E\u4E0B:",
			//往下运动
			"\u5F80\u4E0B\u8FD0\u52A8",
			//数字5键:
			"\u6570\u5B575\u952E:",
			//子弹开关
			"\u5B50\u5F39\u5F00\u5173",
			//数字0键:
			"\u6570\u5B570\u952E:",
			//必杀攻击
			"\u5FC5\u6740\u653B\u51FB"
	};

	/**
	 * Zero-based page. keyPressed clamps it to the valid range, and drawHelp wraps any value that
	 * is still out of range.
	 */
	public int helpPage = 0; //帮助当前页
	/**
	 * Computed on every drawHelp call and read by the help key handling to stop at the last page.
	 */
	public int helpPageCount; //帮助总页数

	//是否从游戏中进入菜单
	public boolean inGameMenu = false;

	//主菜单菜单面板上信息
	public String[] menuItems = new String[]
			{
					"\u5F00\u59CB\u6E38\u620F", // 开始游戏
					"\u5E2E        \u52A9", // 帮助
					inGameMenu ? "\u8FD4\u56DE\u83DC\u5355" : "\u5173        \u4e8e",
					"\u8BBE\u7f6e", // Settings
					"\u9000\u51FA\u6E38\u620F" // Exit
			};

	//滚动屏幕信息
	public int scrollY = 320; //滚动文字的起始Y坐标

	/**
	 * drawStoryScroll draws nothing unless this is true. It is cleared when the scroll finishes or
	 * when a role is confirmed.
	 */
	public boolean scrolling = false;
	public int scrollTimer = 0;
	/**
	 * Exactly 11 lines. drawStoryScroll draws indices 0 to 10 without checking the length.
	 */
	public String[] storyLines = new String[]
			{
					"\u6E38\u620F\u8BF4\u660E", //游戏说明
					"\u795E\u65CF\u516C\u4E3B\u5B89\u5409\u5C14\u548C\u9B54", //神族公主安吉尔和魔
					"\u65CF\u516C\u4E3B\u827E\u8587\u5C14\u540C\u65F6\u6765", //族公主艾薇尔同时来
					"\u5230\u795E\u9B54\u5B66\u9662\u5728\u4E24\u4F4D\u5C11", //到神魔学院在两位少
					"\u5973\u7ECF\u5386\u4E86\u5371\u673A\u4E4B\u540E,", //女经历了危机之后,
					"\u65B0\u7684\u6311\u6218\u53C8\u51FA\u73B0\u4E86,", //新的挑战又出现了,
					"\u51FA\u73B0\u4E863\u4E2A\u53CA\u5176\u51F6\u6B8B", //出现了3个及其凶残
					"\u7684\u602A\u517D,\u4ED6\u4EEC\u5728\u6B21\u8054", //的怪兽,他们在次联
					"\u624B,\u662F\u5426\u80FD\u51FB\u8D25\u5723\u517D", //手,是否能击败圣兽
					"\u5462?\u7CBE\u5F69\u7684\u7ED3\u5C40\u5C31\u7B49", //呢?精彩的结局就等
					"\u4F60\u53BB\u63ED\u6653!" //你去揭晓!
			};

	// Load all graphical assets
	static {
		// Runs once at class initialisation. A file that fails to load leaves its field null, and
		// the failure only shows when that image is drawn.
		bgImage = loadImage("kaijibg"); // Background
		charImage = loadImage("kaijichar"); // Characters
		promptImage = loadImage("aryjjx"); // Prompt strip
		//主菜单
		menuPanel = loadImage("caidan"); //菜单面板
		menuChars = loadImage("caidanchar"); //开始游戏、帮助、关于等
		selectBar1 = loadImage("caidanselect1"); //选项框
		selectBar2 = loadImage("caidanselect2"); //选项两侧的小标记
		menuBack = loadImage("menuback"); //返回的图标
		//选人界面
		selectImage1 = loadImage("select1");
		selectImage2 = loadImage("select2");
		select1NameImage = loadImage("select1name");
		select2NameImage = loadImage("select2name");
		arrowImage = loadImage("jiantou"); //选人界面左右小箭头
		//选人界面特效
		select1Effect = loadImage("select1effect");
		select2Effect = loadImage("select2effect");
		mascotImage = loadImage("xiaoluoli"); //角色1
		heroineImage = loadImage("yujie"); //角色2
	}

	/**
	 * Loads the logo frames by their index names, then creates the GameScreen that the play states
	 * use.
	 */
	public ImageUtil() {
		// Load logo images  //加载logo界面的图片
		for (int i = 0; i < logoImages.length; i++) {
			logoImages[i] = loadImage(String.valueOf(i));
		}

		// Full-screen mode is set so the hard-coded 240x320 coordinates cover the whole display.
		setFullScreenMode(true); // 设置全屏显示
		game = new GameScreen(); // 创建游戏主体
	}

	// Draw title screen animation
	private void drawLogo(Graphics g) {
		// Draws the three layers at the offsets for the current logoStep, then advances the step.
		// After 31 calls the step stays at 31, logoDone becomes true, and the blinking prompt
		// strip appears.
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT); // Draw background

		// Slide in the characters
		g.drawImage(heroineImage, heroineOffsetX[logoStep] + 32, 60, Graphics.TOP | Graphics.LEFT);
		g.drawImage(mascotImage, mascotOffsetX[logoStep] + 32, 55, Graphics.TOP | Graphics.LEFT);
		g.drawImage(charImage, charOffsetX[logoStep] + 32, 116, Graphics.TOP | Graphics.LEFT);

		// Update blink timer
		blinkFrame++;
		if (blinkFrame > 2) blinkFrame = 0;

		logoStep++;
		// heroineOffsetX, mascotOffsetX and charOffsetX are all indexed by logoStep and must each
		// hold at least heroineOffsetX.length entries (32). The step stops at 31 and stays there.
		if (logoStep >= heroineOffsetX.length - 1) {
			// Logo animation complete
			if (!menuActive) {
				// flickerFrame runs 0 to 4, selecting 13-pixel rows at srcY 0 to 52. The prompt is
				// hidden once the menu panel is open so the two do not overlap.
				drawSprite(g, promptImage, 79, 248, 0, 0 + flickerFrame * 13, 88, 13);
			}
			// Clamping the step keeps it a valid index into all three tables on every later call,
			// since drawMainMenu keeps calling drawLogo.
			logoStep = heroineOffsetX.length - 1;
			logoDone = true;
			flickerFrame++;
			if (flickerFrame > 4) flickerFrame = 0;
		}
	}

	// Draw the main menu with selector bar
	private void drawMainMenu(Graphics g) {
		drawLogo(g); // Draw background logo

		if (menuActive) {
			// The first four entries are 0 and the last four are -1. For half of the cursor cycle
			// the top marker rises from y 235 to 234 and the bottom one drops from 275 to 276.
			int[] barY = new int[8];
			barY[4] = -1;
			barY[5] = -1;
			barY[6] = -1;
			barY[7] = -1;

			// Draw panel and selection bar
			g.drawImage(menuPanel, 58, 244, Graphics.TOP | Graphics.LEFT);
			// selectBar2 holds two 9x7 markers side by side. srcX 9 is used above the option text
			// and srcX 0 below it.
			drawSprite(g, selectBar2, 115, 160 + barY[cursorFrame] + 75, 9, 0, 9, 7);
			drawSprite(g, selectBar2, 115, 200 - barY[cursorFrame] + 75, 0, 0, 9, 7);
			drawSprite(g, selectBar1, 75, 247, 0, 0 + selectFrame * 23, 89, 23);

			// Draw current menu option text
			drawSprite(g, menuChars, 94, 251,
					menuRects[menuIndex][0],
					menuRects[menuIndex][1],
					menuRects[menuIndex][2],
					menuRects[menuIndex][3]);

			// Update cursor animation
			cursorFrame++;
			if (cursorFrame > 7) cursorFrame = 0;
			selectFrame++;
			if (selectFrame > 2) selectFrame = 0;
		}
	}

	// Sound setting screen: applies the sound state on frame 3, then returns to settings
	private void drawLoading(Graphics g) {
		// State 15 screen, shown for five paints.
		fillBackground(g, 0x000000); //背景颜色
		g.setColor(0xFFFFFF);

		String loadText = "\u97F3\u4E50\u8BBE\u7F6E\u4E2D"; 		//音乐设置中
		g.drawString(loadText, 120, 160, Graphics.TOP | Graphics.HCENTER);

		// On the fourth paint, a sound state of 0 constructs Effects and plays track 0; otherwise
		// Effects.stop is called.
		if (loadingTimer == 3) {
			if (soundState == 0) {
				new Effects();
				Effects.play(0);
			} else {
				Effects.stop();
			}
		}
		loadingTimer++;
		// The timer is reset before leaving, so the next visit again waits three paints before
		// applying the change.
		if (loadingTimer >= 5) {
			loadingTimer = 0;
			screenState = 4;
		}
	}

	// In-game menu
	private void drawGameMenu(Graphics g) {
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT); // 绘制背景图片

		// The bar sits at y 36 + 20 * index. That lines it up with the text rows, which start at y
		// 40 with the same 20-pixel spacing.
		drawSprite(g, selectBar1, 76, 16 + gameMenuIndex * 20 + 20, 0, 0 + selectFrame * 23, 89, 23);

		final int spacing = 20; // 行间距
		final int startY = 20; //开始Y轴位置

		// 绘制循环
		for (int i = 0; i < gameMenuRects.length - 1; i++) {
			// The loop stops one short of gameMenuRects.length, so it draws three rows, matching
			// indices 0 to 2 that keyPressed allows in state 3.
			drawSprite(g, menuChars, 94,
					startY + i * spacing + 20,
					gameMenuRects[i][0],
					gameMenuRects[i][1],
					gameMenuRects[i][2],
					gameMenuRects[i][3]
			);
		}

		// 选择动画控制逻辑
		if (++selectFrame > 2) {
			selectFrame = 0;
		}
	}

	// Draw text with shadow effect
	private static void drawShadowText(Graphics g, String text, int tx, int ty) {
		// Draws the same string twice in two colours. The first pass fills a 20-pixel band from
		// ty; the second is clipped to start 8 pixels lower and overwrites the lower part, which
		// gives a two-tone text. Both passes set their own colour, so a colour chosen by the
		// caller does not carry over.
		g.setClip(0, ty, 240, 20);
		g.setColor(0xFFB415);
		g.drawString(text, tx, ty, Graphics.TOP | Graphics.HCENTER);

		g.setClip(0, ty + 8, 240, 20);
		g.setColor(0xD98000);
		g.drawString(text, tx, ty, Graphics.TOP | Graphics.HCENTER);

		// The full-screen clip is restored, so any clip the caller had set is lost.
		g.setClip(0, 0, 240, 320);
	}

	// 用指定颜色填充背景
	private static void fillBackground(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, 240, 320);
	}

	// Add visual effect; element 2 is the animation frame
	private static void addEffect(int x, int y, int frame, int animType) {
		// The age in element 2 always starts at 0. The frame argument is stored in element 3.
		effectList.addElement(new int[]{x, y, 0, frame, animType});
	}

	// Draw all active effects
	private static void drawEffects(Graphics g) {
		// Walking backwards lets removeElementAt(i) drop an expired effect without skipping the
		// element that follows it.
		for (int i = effectList.size() - 1; i >= 0; i--) {
			int[] fx = (int[]) effectList.elementAt(i);

			// One y offset per age from 0 to 16, with growing steps, so the sparkles fall faster
			// as they age. The table length of 17 sets the lifespan.
			int[] yOff = new int[]{0, 2, 4, 6, 8, 11, 14, 17, 20, 24, 28, 32, 36, 41, 46, 51, 56};
			// Cycles the sprite row 0, 1, 2 on every paint. Only the first 17 entries can be
			// reached, because the age never exceeds 16.
			int[] fy = new int[]{0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2};
			// Five 11x10 sparkles are drawn at x 80, 93, 108, 123 and 138, with extra y offsets 0,
			// 12, 5, 16 and 7 that stagger them.
			drawSprite(g, select1Effect, 80, 198 + yOff[fx[2]], 0, 0 + fy[fx[2]] * 10, 11, 10);
			drawSprite(g, select1Effect, 80 + 13, 198 + yOff[fx[2]] + 12, 0, 0 + fy[fx[2]] * 10, 11, 10);
			drawSprite(g, select1Effect, 80 + 13 * 2 + 2, 198 + yOff[fx[2]] + 5, 0, 0 + fy[fx[2]] * 10, 11, 10);
			drawSprite(g, select1Effect, 80 + 13 * 3 + 2 + 2, 198 + yOff[fx[2]] + 16, 0, 0 + fy[fx[2]] * 10, 11, 10);
			drawSprite(g, select1Effect, 80 + 13 * 4 + 6, 198 + yOff[fx[2]] + 7, 0, 0 + fy[fx[2]] * 10, 11, 10);

			// The age rises after drawing, so ages 0 to 16 are each shown once before the effect
			// is removed.
			fx[2]++;
			if (fx[2] == yOff.length) {
				effectList.removeElementAt(i);
			}
		}
	}


  private void drawSettings(Graphics g) {
    fillBackground(g, 0x000000); // 纯黑色背景
	    g.setColor(0xFFFFFF); // 白色文字

	    // 显示当前声音状态（< 开 > 或 < 关 >）
	    String soundDisplay = (soundState == 0)
	                          ? "\u58F0\u97F3:< \u5F00 >" // "声音:< 开 >"
	                          : "\u58F0\u97F3:< \u5173 >"; // "声音:< 关 >"

	    // This screen only draws. Its left and right keys flip soundState in keyPressed and go
	    // through state 15 to apply the change.
	    g.drawString("\u8BBE  \u7F6E", 120, 30, Graphics.TOP | Graphics.HCENTER); // "设  置" 居中标题

	    // 显示声音状态
	    g.drawString(soundDisplay, 120, 80, Graphics.TOP | Graphics.HCENTER);

	    // 返回按钮（左下角和右下角）
	    drawSprite(g, menuBack, 0, 308, 0, 0, 12, 12);     // 左返回键
	    drawSprite(g, menuBack, 228, 308, 12, 0, 12, 12);  // 右返回键
	  }



  // 选人界面
  private void drawSelectScreen(Graphics g) {
    // Role 0 shows the bobbing mascot with falling sparkles; role 1 shows the heroine with two
    // looping effect sprites. The arrows and bob frame advance for both roles.
    if (roleIndex == 0) {//角色1
      g.drawImage(selectImage1, 0, 0, Graphics.TOP | Graphics.LEFT);
      // The name image is pinned to the top-right corner.
      g.drawImage(select1NameImage, 240, 0, Graphics.TOP | Graphics.RIGHT);

      //角色1动画
      g.drawImage(mascotImage, 43, 77 + roleBobOffsets[roleFrame], Graphics.TOP | Graphics.LEFT);

      // Manage twinkle effect spawning
      if (effectTimer == 1) {
        // The position arguments are stored but not read back, because drawEffects uses fixed
        // coordinates.
        addEffect(0, 0, 0, 0);
      }
      if (effectTimer > 4) {
        effectTimer = 0;
      }
      effectTimer++;
    } else {//角色2
      g.drawImage(selectImage2, 0, 0, Graphics.TOP | Graphics.LEFT);
      g.drawImage(heroineImage, 43, 77 + roleBobOffsets[roleFrame], Graphics.TOP | Graphics.LEFT);
      // The name image is pinned to the bottom-left corner.
      g.drawImage(select2NameImage, 0, 320, Graphics.BOTTOM | Graphics.LEFT);

      // Effect frames are 28x44 and skillFrame runs 0 to 3, so srcX steps through 0, 28, 56 and
      // 84.
      drawSprite(g, select2Effect, 53, 107, 0 + skillFrame * 28, 0, 28, 44);
      drawSprite(g, select2Effect, 152, 124, 0 + skillFrame * 28, 0, 28, 44);

      skillFrame++;
      if (skillFrame > 3) {
        skillFrame = 0;
      }
    }

    // Update main character frame
    roleFrame++;
    if (roleFrame > 7) {
      roleFrame = 0;
    }

    // Draw left and right arrows
    drawSprite(g, arrowImage, 0 + arrowOffsets[arrowFrame], 160, 0 + arrowFrame * 37, 0, 37, 27);
    // With a zero offset, x 203 puts the 37-pixel right arrow flush against the 240-pixel right
    // edge.
    drawSprite(g, arrowImage, 203 - arrowOffsets[arrowFrame], 160, 0 + arrowFrame * 37, 27, 37, 27);

    arrowFrame++;
    if (arrowFrame > 3) {
      arrowFrame = 0;
    }
  }

  /**
   * The frame counter and blinkToggle advance on every paint, whatever the state. Each case then
   * draws the screen for screenState, and some cases also change state.
   */
  public final void paint(Graphics g) {
    frameCount++;
    blinkToggle = !blinkToggle;

    switch (screenState) {
    //主菜单
      case 2:
        // Records where the menu was entered from, so settings and help return to state 2 or 3 to
        // match.
        inGameMenu = false;
        fillBackground(g, 0xFFFFFF);
        drawMainMenu(g);
        break;
      //游戏中菜单
      case 3:
        inGameMenu = true;
        drawGameMenu(g);
        break;
      //设置
      case 4:
        drawSettings(g);
        break;
        
      //帮助
      case 5:
        fillBackground(g, 0xFFFFFF);
        drawHelp(g);
        break;
        
      //关于
      case 6:
        fillBackground(g, 0xFFFFFF);
        drawAbout(g);
        break;
      //选人
      case 7:
        // Cleared on every paint of the select screen, so a new run never starts with the previous
        // run's game-over flag set.
        game.gameOver = false;
        drawSelectScreen(g);
        drawEffects(g);
        // Drawn last. While it is scrolling it fills the screen black over the select screen and
        // sparkles.
        drawStoryScroll(g);
        break;
      //关卡标题
      case 14:
        fillBackground(g, 0x000000);
        drawLevelTitle(g);
        break;
      //音乐设置中
      case 15:
        drawLoading(g);
        break;
      //开机logo界面
      case 16:
        // Logo timeline by frameCount: 1 to 10 shows images 1, 2 and 3 in a row; 11 to 25 brings
        // in cycling frames 4 to 6, first in the middle, then on the left, then on the right. From
        // 26 the slots settle one by one on images 1, 7 and 8, and at 45 the menu takes over. Side
        // images sit one image-2 width plus 2 pixels from the centre.
        try {
          fillBackground(g, 0x000000); //黑色背景
          //开场logo上的动画
          if (frameCount < 0) {
            g.drawImage(logoImages[9], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
          }
          if (frameCount >= 0) {
            g.drawImage(logoImages[0], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
          }
          // An image that failed to load makes getWidth or drawImage throw. The catch below prints
          // it and the paint still completes.
          if (frameCount > 0 && frameCount < 11) {
            g.drawImage(logoImages[2], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[1], 120 - logoImages[2].getWidth() - 2, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[3], 120 + logoImages[2].getWidth() + 2, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount < 16) {
            g.drawImage(logoImages[4 + (frameCount) % 3], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount < 20) {
            g.drawImage(logoImages[4 + (frameCount) % 3], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[4 + (frameCount + 2) % 3], 120 - logoImages[2].getWidth() - 2, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount < 26) {
            g.drawImage(logoImages[4 + (frameCount) % 3], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[4 + (frameCount + 2) % 3], 120 - logoImages[2].getWidth() - 2, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[4 + (frameCount + 2) % 3], 120 + logoImages[2].getWidth() + 2, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount < 30) {
            g.drawImage(logoImages[1], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[4 + (frameCount + 2) % 3], 120 - logoImages[2].getWidth() - 2, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[4 + (frameCount + 2) % 3], 120 + logoImages[2].getWidth() + 2, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount < 34) {
            g.drawImage(logoImages[1], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[7], 120 - logoImages[2].getWidth() - 2, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[4 + (frameCount + 2) % 3], 120 + logoImages[2].getWidth() + 2, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount < 45) {
            g.drawImage(logoImages[1], 120, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[7], 120 - logoImages[2].getWidth() - 2, 148, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(logoImages[8], 120 + logoImages[2].getWidth() + 2, 148, Graphics.HCENTER | Graphics.VCENTER);
          } else if (frameCount > 0 && frameCount == 45) {
            // Images 0 to 9 are released once the logo ends. Index 10 is kept because every dialog
            // state draws it.
            screenState = 2;
            for (int i = 0; i < logoImages.length; i++) {
              if (i != 10) {
                logoImages[i] = null;
              }
            }
            System.gc();
          }

        } catch (Exception ex) {
          System.out.println("error in load imglogo");
          ex.printStackTrace();
        }
        break;
      // Dialog layout: each text line is centred with (240 - width) >>> 1 and (320 - fontHeight)
      // >>> 1. With a 16-pixel font the first line sits at y 152. A string wider than 240 pixels
      // gives a negative difference, which the unsigned shift turns into a large off-screen x.
      case 17: // 链接游戏频道并退出
        fillBackground(g, 0x000000);
        g.drawImage(logoImages[10], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        g.setFont(bodyFont);
        g.drawRect(5, 5, 230, 310);

        g.setColor(0xFFFFFF);
        // The second line is placed one font height below the first.
        g.drawString(dialogTexts[8],
                (240 - bodyFont.charsWidth(dialogTexts[8].toCharArray(), 0, dialogTexts[8].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1), 0);
        g.drawString(dialogTexts[9],
                (240 - bodyFont.charsWidth(dialogTexts[9].toCharArray(), 0, dialogTexts[9].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1) + ((bodyFont.getHeight())), 0);
        g.setColor(0xFFFFFF);
        //否
        g.drawString(dialogTexts[2], 5, 315, Graphics.BOTTOM | Graphics.LEFT);
        //是
        g.drawString(dialogTexts[1], 235, 315, Graphics.BOTTOM | Graphics.RIGHT);
        break;
      case 18://退出确认
        fillBackground(g, 0x000000);
        g.drawImage(logoImages[10], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        g.drawRect(5, 5, 230, 310);

        g.setColor(0xFFFFFF);
        //确认退出
        g.drawString(dialogTexts[0],
                (240 - bodyFont.charsWidth(dialogTexts[0].toCharArray(), 0, dialogTexts[0].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1), 0);
        g.setColor(0xFFFFFF);
        //否
        g.drawString(dialogTexts[2], 5, 315, Graphics.BOTTOM | Graphics.LEFT);
        //是
        g.drawString(dialogTexts[1], 235, 315, Graphics.BOTTOM | Graphics.RIGHT);
        break;
      case 19://更多游戏
        fillBackground(g, 0x000000);
        g.drawImage(logoImages[10], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        g.setFont(bodyFont);
        g.drawRect(5, 5, 230, 310);
        g.setColor(0xFFFFFF);
        // Three lines are stacked around the vertical centre, each a font height plus 3 pixels
        // apart.
        g.drawString(dialogTexts[3],
                (240 - bodyFont.charsWidth(dialogTexts[3].toCharArray(), 0, dialogTexts[3].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1) - ((bodyFont.getHeight()) + 3), 0);
        g.drawString(dialogTexts[4],
                (240 - bodyFont.charsWidth(dialogTexts[4].toCharArray(), 0, dialogTexts[4].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1), 0);
        g.drawString(dialogTexts[5],
                (240 - bodyFont.charsWidth(dialogTexts[5].toCharArray(), 0, dialogTexts[5].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1) + ((bodyFont.getHeight()) + 3), 0);
        g.setColor(0xFFFFFF);
        g.drawString(dialogTexts[6], 5, 315, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(dialogTexts[7], 235, 315, Graphics.BOTTOM | Graphics.RIGHT);
        break;
        
        //是否返回主菜单
      case 20:
        fillBackground(g, 0x000000);
        g.drawImage(logoImages[10], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        g.setFont(bodyFont);
        g.drawRect(5, 5, 230, 310);

        g.setColor(0xFFFFFF);

        g.drawString(dialogTexts[10],
                (240 - bodyFont.charsWidth(dialogTexts[10].toCharArray(), 0, dialogTexts[10].length())) >>> 1,
                ((320 - ((bodyFont.getHeight()))) >>> 1), 0);
        g.setColor(0xFFFFFF);
        //是
        g.drawString(dialogTexts[1], 235, 315, Graphics.BOTTOM | Graphics.RIGHT);
        //否
        g.drawString(dialogTexts[2], 5, 315, Graphics.BOTTOM | Graphics.LEFT);
        break;
      //游戏进行中
      case 9:
        // The game-over and stage-clear overlays draw on top of the frame GameScreen has just
        // rendered. Both advance the shared transitionFrame.
        game.renderFrame(g);
        if (game.gameOver) {
          drawGameOver(g);
        }

        if (game.stageClear) {
          drawLevelClear(g);
        }
        break;
      case 11: //游戏暂停
        drawShadowText(g, "\u6682     \u505C", 120, 160);
        break;
      //关卡开场过渡
      case 8:
        // Level fade-in: a full world frame is drawn under the opening black bars. drawFadeIn
        // moves to state 9 after 30 paints.
        game.loadLevelMap();
        game.drawBackground(g);
        game.updatePlayer(g);
        game.fireAuto(g);
        game.drawHud(g);
        game.player.draw(g);
        drawFadeIn(g);
        break;
      default:
        break;
    }
  }

  // Pause game on hide
  public final void hideNotify() {
    // Leaving the screen during play switches to the pause state, so play does not continue
    // unseen.
    if (screenState==9) {
      screenState = 11;
    }
  }

  // Stay paused on show
  public final void showNotify() {
    // Returning to a paused game keeps it paused and requests a repaint so the pause text is drawn
    // again.
    if (screenState==11) {
      screenState = 11;
      repaint();
    }
  }

  // 关卡标题画面
  private void drawLevelTitle(Graphics g) {
    // The first paint draws the title with game.level in it. The second runs
    // GameScreen.initClasses, resets the timer and starts the fade-in.
    titleTimer++;
    if (titleTimer == 1) {
      g.setColor(0x0000FF);
      // "第 N 关"
      drawShadowText(g, "\u7B2C     " + game.level + "       \u5173", 120, 160);

    } else if (titleTimer == 2) {
      GameScreen.initClasses();
      titleTimer = 0;
      screenState = 8;
    }
  }

  private static void drawFadeIn(Graphics g) {
    // Two black bars cover the halves and shrink toward the edges by 4 pixels per paint. At frame
    // 10 each is 80 pixels wide, leaving an 80-pixel gap in the middle; at 29 each is 4 pixels
    // wide.
    if (transitionFrame < 30) {
      g.setColor(0);

      g.fillRect(0, 0, 120 - transitionFrame * 4, 320);
      g.fillRect(120 + transitionFrame * 4, 0, 120 - transitionFrame * 4, 320);

    }

    // Resetting to 0 leaves transitionFrame ready for the next transition that shares it.
    transitionFrame++;
    if (transitionFrame == 30) {
      screenState = 9;
      transitionFrame = 0;
    }
  }

  //通关
  private void drawLevelClear(Graphics g) {

    // Runs for 50 paints. Black bars close in from both sides by 2 pixels per paint, reaching 98
    // pixels each at frame 49, while the player is held at speedX 0 and speedY -4.
    if (transitionFrame < 50) {
      if (guoguanImage == null) {
        // Loaded on first use and kept in the field for later level clears.
        guoguanImage = loadImage("guoguan");
      }
      g.drawImage(guoguanImage, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
      g.setColor(0);
      game.player.speedX = 0;
      game.player.speedY = -4;

      g.fillRect(0, 0, transitionFrame * 2, 320);
      g.fillRect(240 - transitionFrame * 2, 0, transitionFrame * 2, 320);

    }

    transitionFrame++;
    if (transitionFrame == 50) {
      int level = 0;
      // Below level 6, the next level gets a fresh GameScreen. Only score, health, level, power
      // and lives are copied into it, and the chosen role is applied again. The run then goes to
      // the level fade-in.
      if (game.level < 6) {
        game.nextLevel();
        level = game.level;
        int power = game.power;
        int lives = game.lives;
        int health = game.health;
        int score = game.score;
        game = null;
        game = new GameScreen();
        game.score = score;
        game.health = health;
        game.level = level;
        game.power = power;
        game.lives = lives;

        game.player.setRole(roleIndex);
        screenState = 8;
        transitionFrame = 0;
      } else {
        
        // Past the last level the run ends: state is reset, a new game at level 1 replaces it, the
        // role returns to 0 and the main menu is shown.
        game.resetState();
        game = null;
        game = new GameScreen();
        game.level = 1;
        roleIndex = 0;

        screenState = 2;
        transitionFrame = 0;
      }


    }
  }

  //游戏结束
  private void drawGameOver(Graphics g) {
    // Unlike the other transitions, the counter is raised before drawing. Frames 1 to 29 grow side
    // bars 3 pixels per paint, up to 87 pixels each at frame 29.
    g.setColor(0x000000);

    transitionFrame++;
    if (transitionFrame < 30) {
      g.fillRect(0, 0, transitionFrame * 3, 320);
      g.fillRect(240 - transitionFrame * 3, 0, transitionFrame * 3, 320);
    } else if (transitionFrame < 50) {
      g.setColor(0x000000);
      g.fillRect(0, 0, 240, 320);
      drawShadowText(g, "\u6E38 \u620F \u7ED3 \u675F", 120, 150);

    } else {
      // At frame 50 a fresh GameScreen takes over, keeping only the level number, and the run
      // returns to the main menu with role 0.
      g.setColor(0x000000);
      g.fillRect(0, 0, 240, 320);
      drawShadowText(g, "\u6E38 \u620F \u7ED3 \u675F", 120, 150);
      int level = game.level;
      game = null;
      game = new GameScreen();
      game.level = level;
      roleIndex = 0;
      screenState = 2;
      transitionFrame = 0;
    }

  }


  // About screen
  private void drawAbout(Graphics g) {
    // Title at y 15, then the six info lines at y 40, 60 and onward through 140, each drawn
    // two-tone by drawShadowText.
    fillBackground(g, 0x000000);

    g.setFont(titleFont);
    // Title
    drawShadowText(g, "\u5173     \u4E8E", 120, 15);

    g.setFont(bodyFont);

    // Draw about texts ||将“关于”内容显示出来
    for (int i = 0; i < aboutLines.length; i++) {
      drawShadowText(g, aboutLines[i], 120, 40 + i * 20);
    }
    // Draw back/navigation //关于界面之下的小返回图标
    drawSprite(g, menuBack, 0, 308, 0, 0, 12, 12);
    drawSprite(g, menuBack, 228, 308, 12, 0, 12, 12);
  }


  // Help screen, six lines per page
  private void drawHelp(Graphics g) {
    fillBackground(g, 0x000000);

    final int LINE_SPACING = 20;
    final int START_Y = 40;

    // Ceiling division. With 29 lines, (29 - 1) / 6 + 1 gives 5 pages.
    helpPageCount = (helpLines.length -1) / 6 + 1;
    // Wraps an out-of-range page. For example, -1 becomes (-1 + 5) % 5 = 4 and 5 becomes 10 % 5 =
    // 0. Values below -helpPageCount would stay negative.
    if (helpPage >= helpPageCount || helpPage < 0) {
      helpPage = (helpPage + helpPageCount) % helpPageCount;
    }

    int ifrom = helpPage * 6;

    g.setFont(titleFont);
    // Title  //游戏帮助
    drawShadowText(g, "\u6e38\u620f\u5e2e\u52a9", 120, 15);

    g.setFont(bodyFont);
    g.setColor(0xF0F0FF);
    // Draw help texts ||将“帮助”内容显示出来
    for (int i = 0; i < 6; i++) {
      if (ifrom + i >= helpLines.length) break;
      g.drawString(helpLines[ifrom+i], 120, START_Y + i * LINE_SPACING, Graphics.TOP | Graphics.HCENTER);
    }
 
    // The arrows are placed just left and right of the centre: "<<" on every page but the first,
    // ">>" on every page but the last.
    if (helpPage != 0) {
      g.drawString("<<", 118, 180, Graphics.TOP | Graphics.RIGHT);
    }
    
    if (helpPage != helpPageCount - 1) {
      g.drawString(">>", 122, 180, Graphics.TOP | Graphics.LEFT);
    }

    // Draw back/navigation  //帮助界面之下小返回的图标
    drawSprite(g, menuBack, 0, 308, 0, 0, 12, 12);
    drawSprite(g, menuBack, 228, 308, 12, 0, 12, 12);
  }

  // Handle button input  处理按钮输入
  public final void keyPressed(int keyCode) {
    // Key handling is dispatched on the current screenState. Most screens react only to soft keys
    // and arrows.
    if (debugMode) {
      if (keyCode == KEY_POUND)
      {
        System.out.println("跳关测试：" + game.level);
      }
    }

    switch (screenState) {
        // 主菜单
      case 2:
        // The first key after the logo finishes only opens the panel and is not treated as a menu
        // command. Keys pressed before logoDone are ignored.
        if (!menuActive && logoDone) 
        {
          menuActive = true;
        } 
        else if (menuActive) 
        {
          switch (keyCode) {
            // The left soft key, centre select and 5 all activate the selected item. Start resets
            // the game, sets level 1 and score 0, then opens role select.
            case -6: // Left soft key
            case -5: // Center select key
            case KEY_NUM5:
            	int menuItemActionState = 0;
              switch (menuIndex) // 根据菜单选择的项来进行跳转 ||menuItems
              {
                case 0: // 开始游戏
                	menuItemActionState = 7;
                  game.initGame();
                    
                	game.level = 1;
                	game.score = 0;
                  
                  break;
                  
                case 1: // 帮助
                	menuItemActionState = 5;
                  break;
                  
                case 2: //关于
                	menuItemActionState = 6;
                  break;
                  
                case 3: //设置
                	menuItemActionState = 4;
                  break;
                  
                case 4: //退出
                	menuItemActionState = 18;
                  break;
                  
                default:
                // Leaves screenState unchanged if menuIndex is ever outside 0 to 4.
                return;
              }
              screenState = menuItemActionState;
              break;

            case -4: // Right arrow
            case -2: // Down arrow
            case KEY_NUM6: //切换到下一个菜单项
            case KEY_NUM8:
              // Wraps over the five menuItems: moving down from 4 returns to 0, and moving up from
              // 0 goes to 4.
              if (menuIndex < menuItems.length - 1) menuIndex++;
              else menuIndex = 0;
              break;

            case -3: // Left arrow
            case -1: // Up arrow
            case KEY_NUM2: //切换到上一个菜单项
            case KEY_NUM4:
              if (menuIndex > 0) menuIndex--;
              else menuIndex = menuItems.length - 1;
              break;
              
          }
        }
        break;
      case 3: // 游戏中菜单
    	  // Index 0 resumes play, 1 opens help and 2 asks before returning to the main menu. Any
    	  // other index keeps the in-game menu open.
    	  int menuItemState = 0;
        switch (keyCode)
        {
          case -6://左软键
          case -5://确认键
          case KEY_NUM5:
            switch (gameMenuIndex)
            {
              case 0:
            	  menuItemState = 9;
                break;
              case 1:
            	  menuItemState = 5;
                break;
              case 2:
            	  menuItemState = 20;
                break;
              default:
            	  menuItemState = 3;
            }
            screenState =  menuItemState;
            break;  
            
            
          case -1: // Up arrow
            // The last index is menuItems.length - 3, which is 2, so the cursor wraps over the
            // three drawn rows.
            if (gameMenuIndex > 0) gameMenuIndex--;
            else gameMenuIndex = menuItems.length - 3;  
            break;
            
          case -2: // Down arrow
            if (gameMenuIndex < menuItems.length - 3) gameMenuIndex++;
            else gameMenuIndex = 0;
            break;
        }
        break;
      case 4: // 设置
        switch (keyCode) {
          case -3: // Left arrow
          case KEY_NUM4:
            // With only two sound states, left and right both flip the value. The change is
            // applied by state 15, not here.
            soundState = (soundState == 0) ? 1 : 0;
            screenState = 15; // Apply the sound setting
            break;
          case -4: // Right arrow
          case KEY_NUM6:
            soundState = (soundState == 0) ? 1 : 0;
            screenState = 15;
            break;
          case -7: // Right soft key ||离开设置界面返回
          case -6: // Left soft key
            // inGameMenu was set by the last paint of state 2 or 3, so settings returns to
            // whichever menu opened it.
            screenState = (inGameMenu == true) ? 3 : 2;
            break;
        }
        break;

      case 5: // 帮助
        switch (keyCode) {
          case -3: // Left arrow ||上一页
        	  
            // The page stops at the ends here, so drawHelp's wrap only matters when helpPage is
            // set elsewhere.
            if (helpPage > 0) helpPage--;
            break;
          case -4: // Right arrow ||下一页
            if (helpPage < helpPageCount - 1) helpPage++;
            break;
          case -7: // Right soft key ||离开帮助界面返回
          case -6: // Left soft key
            screenState = (inGameMenu == true) ? 3 : 2;
            break;
        }
        break;

      case 6: // 关于
        switch (keyCode) {
          case -7: // Right and Left return to main
          case -6:
            screenState = 2;
            break;
        }
        break;

      case 7: // 选人界面
        switch (keyCode) {
        case -6://左软键
        case -5://确认键
        // The chosen role is applied and the story scroll state is reset before going to the
        // level title.
        case KEY_NUM5:
          // The chosen role is applied and the story scroll is reset before moving to the level
          // title.
          effectList.removeAllElements();
          game.player.setRole(roleIndex);
          scrollTimer = 0;
          scrollY = 320;
          scrolling = false;
          screenState = 14;
          break;
          case -7: // Back to main menu
            effectList.removeAllElements();
            screenState = 2;
            break;
          // The right arrow lowers roleIndex and the left arrow raises it, each wrapping. With two
          // roles both simply toggle 0 and 1. Every arrow press also clears pending sparkles.
          case -4: // Right arrow ||选人界面 键盘左右键，切换
            effectList.removeAllElements();
            if (roleIndex > 0) {
              roleIndex--;
              break;
            } else {
              roleIndex = roleNames.length - 1;
            }
            break;
          case -3: // Left arrow
            effectList.removeAllElements();
            if (roleIndex < roleNames.length - 1) {
              roleIndex++;
              break;
            } else {
              roleIndex = 0;
            }
            break;
        }
        break;
      case 9: // 游戏界面
        switch (keyCode) {
          case -7: // 右软键，进入暂停界面
            screenState = 11;
            break;  
          case -6: // 左软键，进入游戏中菜单
        	  // The in-game menu opens only while the game is not over and GameScreen's own frame
        	  // counter is positive.
        	  if (game.gameOver == false && game.frameCount > 0) screenState = 3; 
            break;
        }
        // Every key pressed in play also reaches GameScreen, including the soft keys that have
        // just changed the state.
        game.handleKey(keyCode);
        break;

      case 11: // 暂停界面
        switch (keyCode) {
          // Only the right soft key leaves the pause. Other keys are ignored.
          case -7: // 游戏暂停界面返回游戏
            screenState = 9;
            break;
        }
        break;

      case 17: // 链接游戏频道并退出
        switch (keyCode) {
          case -7: // 右软键
            try {
              // Asks the platform to open the channel, then waits 100 ms and quits. The quit sits
              // in finally, so it runs even when the request throws.
              MIDlet midlet = GameMIDlet.instance;
              midlet.platformRequest("http://channel.example");
            } catch (ConnectionNotFoundException cnfe) {
              cnfe.printStackTrace();
            } finally {
              try {
                Thread.sleep(100);
              } catch (InterruptedException ie) {
                ie.printStackTrace();
              }
              GameMIDlet.quitApp();
            }
            break;
          case -6://左软键返回
        	screenState = 2;
            break;
        }
        break;
      case 18: // 退出确认
        switch (keyCode) {
          case -7: // 右软键
        	// Confirming exit leads to the more-games screen, not straight to quitting.
        	screenState = 19;
            break;
          case -6://左软键返回
            screenState = 2;
            break;
        }
        break;
        
        
      case 19: // 更多游戏
        switch (keyCode) {
          case -7: // 右软键退出
            GameMIDlet.quitApp();
            break;
          case -6: // 左软键确认：链接游戏频道并退出
        	// The left soft key here opens the channel link before quitting. The right soft key
        	// quits at once.
        	try {
              MIDlet midlet = GameMIDlet.instance;
              midlet.platformRequest("http://channel.example");
            } catch (ConnectionNotFoundException cnfe) {
              cnfe.printStackTrace();
            } finally {
              try {
                Thread.sleep(100);
                GameMIDlet.quitApp();
              } catch (InterruptedException ie) {
                ie.printStackTrace();
              }
            }
            break;
        }
        break;
      case 20: // 是否返回主菜单
        switch (keyCode) {
          case -6: //左软键
            screenState = 3;
            break;
           case -7:  //右软键
        	   // The current game is dropped for a fresh GameScreen, the role resets to 0 and the
        	   // shared transition counter is cleared before the main menu is shown.
        	   game = null;
               game = new GameScreen();
        	   roleIndex = 0;
        	   screenState = 2;
               transitionFrame = 0;
        	  break;
        }
        break;
        
    }
  }

  public final void keyReleased(int keyCode) {
	  // Runs on every key release in every state, so GameScreen stops its actions even outside
	  // play.
	  game.stopAll();
  }

  // Load image from file
  public static Image loadImage(String name) {
    // Loads "/images/<name>.png" from the application resources. Any exception is printed and null
    // is returned, so callers must cope with a missing image.
    try {
      return Image.createImage("/images/" + name + ".png");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Check if coordinates are within screen bounds
  private static boolean isOnScreen(int x, int y, int width, int height) {
    // True when the rectangle overlaps the 240x320 screen by at least one pixel. For example, x
    // -11 with width 12 passes, while x -12 does not.
    return x > -width && x < 240 && y > -height && y < 320;
  }

  // Draw sprite with clipping
  public static void drawSprite(Graphics g, Image img, int x, int y, int srcX, int srcY, int width, int height) {
    if (isOnScreen(x, y, width, height)) {
      // The clip is set to the destination rectangle and the whole sheet is drawn shifted by srcX
      // and srcY, so only the wanted frame shows. For example, srcY 46 draws the sheet 46 pixels
      // higher and reveals rows 46 to 68.
      g.setClip(x, y, width, height);
      g.drawImage(img, x - srcX, y - srcY, 0);
      // The clip always returns to the full screen afterwards, which drops any clip the caller had
      // set.
      g.setClip(0, 0, 240, 320);
    }
  }

  // Draw a horizontally mirrored region
  public static void drawRegionSprite(Graphics g, Image img, int x, int y, int srcX, int srcY, int width, int height) {
    if (isOnScreen(x, y, width, height)) {
      // drawRegion with TRANS_MIRROR flips the source region left to right, with no clip changes.
      g.drawRegion(img, srcX, srcY, width, height, Sprite.TRANS_MIRROR, x, y, Graphics.TOP | Graphics.LEFT);
    }
  }

  private void drawStoryScroll(Graphics g) {
    if (scrolling) {
      g.setFont(bodyFont); // Set font

      fillBackground(g, 0x000000); // Black background
      g.setColor(0xFFFFFF); // White text

      // Display lines
      for (int i = 0; i < 11; i++) {
        g.drawString(storyLines[i], 120, scrollY + i * 20, Graphics.HCENTER | Graphics.VCENTER);
      }

      scrollY -= 3; // Scroll up

      scrollTimer++; // Auto-complete after some time
      // The limit is (320 + 11 * 10) / 2 - 20 = 195 paints. The last lines are drawn from y -262,
      // which places every line above the screen before the state switches to the level title.
      if (scrollTimer >= (320 + storyLines.length * 10) / 2 - 20) {
        scrollTimer = 0;
        scrollY = 320;
        scrolling = false;
        screenState = 14;
      }
    }
  }
 
}
