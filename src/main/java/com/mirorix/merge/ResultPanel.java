/*
 * Shows the end-of-game result. a() builds a 240x240 panel keyed 'panel' with three score rows and
 * three 'ope' buttons, and leaves it hidden with visibleMode 0. setShowState sets the mode and
 * switches the 'panel' components; for any nonzero mode it also plays a cheer, fills the score
 * rows and saves progress and level. Drawing and touches need both a nonzero mode and a_(), that
 * is delayFrames at or below zero, which a(long) counts down by one per update. b(x,y) turns the
 * touched key and index into a code for the caller.
 */
package com.mirorix.merge;

import com.b.a.f.m;
import com.b.a.f.r;
import com.mirorix.screen.PlayScreen;
import com.mirorix.screen.SoundManager;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.merge.model.Level;
import com.mirorix.merge.model.PlayerStats;
import com.mirorix.merge.model.ScoreTracker;
import com.mirorix.platform.PlatformController;

import org.loon.framework.android.game.b.b.d.i;

public class ResultPanel extends com.b.a.a.b
{
  /**
   * Mode values for visibleMode and codes returned by b(x,y); mode 0 suppresses drawing and
   * touches.
   */
  public static final int KIND_NONE = 0;
  public static final int KIND_SCORE = 1;
  public static final int KIND_WIN = 2;
  public static final int KIND_LOSE = 3;
  public static final int KIND_RETRY = 4;
  private final String MENU_PATH = "ui/menu/";
  private com.b.a.c.d container;
  private int visibleMode = 0;
  private PlayScreen game;
  /**
   * While positive, drawing and touches are blocked and isShowing stays true; a(long) lowers it by
   * one per update down to 0.
   */
  private int delayFrames = 0;
  private boolean closed = false;
  private int elapsedTicks = 0;

  public ResultPanel(PlayScreen game)
  {
    R = true;
    this.container = new com.b.a.c.d(320, 480);
    this.game = game;
  }

  @Override
  public boolean a_()
  {
    return this.delayFrames <= 0;
  }

  @Override
  public void a(i g)
  {
    if (N() && this.visibleMode != 0 && a_())
      this.container.a(g);
  }

  private void clearPanels() {}

  @Override
  public void a()
  {
	    // The mode is reset before the rebuild so updateVisibility at the end puts the new panel
	    // in the hidden state.
	    this.visibleMode = 0;

	    this.container.i();
	    int containerWidth = this.container.c();

	    float panelWidth = 240F;
	    float panelHeight = 240F;
	    float centerX = m.a(containerWidth, panelWidth);
	    float baseY = 110F;
	    com.b.a.c.b rankPanel = new com.b.a.c.b(centerX, baseY, panelWidth, panelHeight, "ui/web/rpanel");
	    rankPanel.d("panel");
	    addStarPanel(rankPanel);
	    this.container.b(rankPanel);
	    updateVisibility();
  }


  private void addStarPanel(com.b.a.c.b panel)
  {
	    int containerWidth = this.container.c();
	    
	    com.b.a.c.b group = new com.b.a.c.b();
	    group.d("panel2");
	    
	    float titleWidth = 120F;
	    float titleHeight = 45F;
	    float titleX = m.a(containerWidth, titleWidth);
	    float titleY = 130F;
	    com.b.a.c.b header = new com.b.a.c.b(titleX, titleY, titleWidth, titleHeight, null, GameTexts.getMenuTxtPath());
	    header.a(3, 5, false);
	    
	    header.c(false);
	    group.c(header);
	    

	    float itemSpacing = 32F;
	    float scoreRowStart = 190F;
	    // Rows sit 32 pixels apart from y 190, at 190, 222 and 254; each number field is given its
	    // row index via c(int), and setShowState addresses the rows by index 0 to 2.
	    for (int scoreIndex = 0; scoreIndex < 3; scoreIndex++)
	    {
	      float scoreRowY = scoreRowStart + scoreIndex * itemSpacing;
	      float labelHeight = 22F;

	      com.b.a.c.b scoreTitle = new com.b.a.c.b(80.0F, scoreRowY, 80F, labelHeight, null, "ui/star/title"+GameTexts.getLangSuffix(), 0);
	      scoreTitle.a(scoreIndex, 4, false);

	      group.c(scoreTitle);
	      
	      com.b.a.c.b starIcon = new com.b.a.c.b(scoreTitle.d() + 5F, scoreRowY, labelHeight, labelHeight);
	      starIcon.a(0, 1, false);

	      group.c(starIcon);
	      
	      com.b.a.c.b scoreBar = new com.b.a.c.b(starIcon.d() + 5F, starIcon.d + 2F, labelHeight * 0.6F, labelHeight * 0.7F, "ui/num1", 300);

	      scoreBar.a( "0", 1.0F);

	      scoreBar.c(scoreIndex);
	      scoreBar.d("score");

	      group.c(scoreBar);
	    }
	    

	    int[] fontIds = { 5, 6, 11 };

	    // integer division, as the spacing is meant in whole pixels
	    int spaceCount = 4;
	    float spaceWidth = (containerWidth - 105 - 120) / spaceCount;

	    // With a container width of 320, spaceWidth is 95 / 4 = 23, so the three buttons sit at x
	    // 83, 141 and 199.
	    float startXLevel = 60F + spaceWidth;
	    float yLevel = 305F;
	    float widthLevel = 35F;
	    float heightLevel = 35F;
	    for (int i = 0; i < 3; i++)
	    {
	      float itemX = startXLevel + i * (widthLevel + spaceWidth);
	      com.b.a.c.b item = new com.b.a.c.b(itemX, yLevel, widthLevel, heightLevel, "ui/menu/mitem"+fontIds[i],null);
	      // The index given here comes back as type in b(x,y): 0 returns 8, 1 returns KIND_LOSE,
	      // and 2 grants the daily reward.
	      item.c(i);
	      item.h(false);
	      item.d("ope");
	      item.c(false);
	      
	      group.c(item);
	    }
	    panel.c(group);
  }
  
  /**
   * Builds a 'panel3' group with a title and a replay tag keyed 'tag', which b(x,y) maps to
   * KIND_LOSE.
   */
  private void addTitlePanel(com.b.a.c.b panel)
  {
	    int containerWidth = this.container.c();
	   
  		com.b.a.c.b group = new com.b.a.c.b();
	    group.d("panel3");
	    com.b.a.c.b title = new com.b.a.c.b(m.a(containerWidth, 180F), 100F, 180F, 45F, null, GameTexts.getTitle2Path(), 0);
	    title.d("title");
	    title.a(1, 2, false);
	    group.c(title);

	    com.b.a.c.b tag2 = new com.b.a.c.b(m.a(containerWidth, 120F), 320F, 120F, 45F, GameTexts.getReplayPath(), null);
	    tag2.d("tag");
	    tag2.h(false);
	    tag2.c(true);
	    group.c(tag2);
	    
	    panel.c(group);
  }

  @Override
  public void g()
  {
    this.container.g();
  }

  private void updateVisibility()
  {
    // Mode 0 passes true to both container calls; any other mode passes false.
    if (this.visibleMode == 0)
    {
      this.container.a("panel", true);
      this.container.a(true);
    }
    else
    {
      this.container.a("panel", false);
      this.container.a(false);
    }
  }

  @Override
public int b(int x, int y)
  {
    // -1 is also the answer when the delay is running, no mode is set or nothing was hit.
    int result = -1;
    if ((a_()) && (this.visibleMode != 0))
    {

      com.b.a.c.b comp = this.container.a(x, y);
      if (comp != null)
	    {
    	// The sound plays for any hit component, including keys that have no action.
    	SoundManager.getInstance().playOnce("start.ogg");
    	
	      String key = comp.r();
	      int type = comp.p;
	      r.b("key=" + key + ",type=" + type);
	      // 'button1' is matched but does nothing, so it returns -1.
	      if (key.equalsIgnoreCase("button1"))
	      { 
	      }
	      else if (key.equalsIgnoreCase("tag2"))
	      {
		     result = KIND_RETRY;
	      }
	      else if (key.equalsIgnoreCase("tag"))
	        {
		     result = KIND_LOSE;
	      }
	      else if (key.equals("coin"))
	      {
	        PlatformController.grantDailyReward();
	      }
	      else if (key.equalsIgnoreCase("ope"))
	      {
	    	  
	    	  if (type == 0)
		      {
		        result = 8;
		      }
		      else if (type == 1)
		      {
		        result = KIND_LOSE;
		      }
		      else if (type == 2)
		      {
		    		  // Type 2 grants the reward but keeps the result at -1.
		    		  PlatformController.grantDailyReward();
		      }
		      else if (type == 3)
		      {
		        result = KIND_RETRY;
		      }

	      }
	    }
    }
    return result;
  }

  public void setShowState(int showState)
  {
    this.visibleMode = showState;
    updateVisibility();
   
    // Setting mode 0 only hides the panel; filling the scores and saving happen only for a nonzero
    // mode.
    if (showState != 0)
    {
      SoundManager.getInstance().playOnce("cheer.ogg");

      Level level = this.game.getLevel();
      ScoreTracker tracker = this.game.getBoard().getScoreTracker();
      PlayerStats stats = GameModeConfig.loadSaveData(level);
      
      // Row 0 shows the stored best score, row 1 the tracker's score and row 2 its highest number;
      // the best score is read before saveProgress(true) runs below.
      this.container.a("score", 0, stats.getBestScore()+"");
      this.container.a("score", 1, tracker.getScore()+"");
      this.container.a("score", 2, tracker.getHighestNumber()+"");

      this.game.getBoard().saveProgress(true);
      level.save();
    }
  }

  public boolean isShowing()
  {
    // True during the delay even when no mode is set.
    return (this.delayFrames > 0) || (this.visibleMode != 0);
  }

  public int getShowState()
  {
    return this.visibleMode;
  }

  @Override
  public void a(long elapsedTime)
  {
    this.container.a(elapsedTime);
    if (this.delayFrames > 0) {
        this.delayFrames -= 1;
    }
    this.elapsedTicks += 1;
  }

  @Override
public void m()
  {
    this.container.i();
  }
}
