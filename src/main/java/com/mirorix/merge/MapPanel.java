/*
 * Builds and runs the in-game top bar, all held in one 320x480 component container. It holds four
 * numeric readouts (current score, best score, highest number and coins), item buttons with
 * prices, sound, restart and share buttons, and coin and return buttons. a() lays out the
 * container, then buildControls and refreshLabels fill it; the per-frame a(long) passes elapsed
 * time to the container and re-reads the readouts from the board and save data every tick. Touches
 * reach b(x,y), which looks up the component under the point and branches on its string key. Two
 * values are shared across calls: selectedSkill, toggled by item presses and cleared by
 * resetSkill, and currentEnergy, bounded by addEnergy and useEnergy.
 */
package com.mirorix.merge;

import com.b.a.f.e;
import com.b.a.f.r;
import com.mirorix.screen.PlayScreen;
import com.mirorix.screen.PuzzleBoard;
import com.mirorix.screen.SoundManager;
import com.mirorix.config.MusicController;
import com.mirorix.config.DifficultyTable;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.config.LevelHelper;
import com.mirorix.config.SpriteResources;
import com.mirorix.merge.model.Level;
import com.mirorix.merge.model.PlayerStats;
import com.mirorix.platform.PlatformController;
import com.mirorix.config.ItemSprites;
import com.mirorix.platform.WeChatShare;

import org.loon.framework.android.game.b.b.d.i;

public class MapPanel extends com.b.a.a.b
{
  protected static final String MAP_PATH = "ui/map/";
  private com.b.a.c.b titleBar;
  /**
   * Capped at LevelHelper.getScoreTarget by addEnergy and floored at 0 by useEnergy; a(long) trims
   * it again once the result panel is ready.
   */
  protected int currentEnergy = 0;
  /**
   * -1 means no item or skill is selected; otherwise it holds the p value of the component last
   * chosen.
   */
  protected int selectedSkill = -1;
  protected int tickCount = 0;
  /**
   * Every component of this panel lives in this one container and is found again by its string
   * key.
   */
  protected com.b.a.c.d container = new com.b.a.c.d(320, 480);
  protected PlayScreen game;
  protected org.loon.framework.android.game.b.g.a timer;

  public MapPanel(PlayScreen game)
  {
    this.game = game;
    this.timer = new org.loon.framework.android.game.b.g.a(400L);
  }

  @Override
  public void a(i canvas)
  {
    if (N())
    {
      container.a(canvas);
    }
  }

  public boolean canLeave()
  {
    return false;
  }

  @Override
  public int b_()
  {
    return PuzzleBoard.getInstance().getMaxLimit();
  }

  @Override
  public void a()
  {
	    container.i();
	    float containerWidth = this.container.c();

	    com.b.a.c.b topBg = new com.b.a.c.b(0.0F, 0.0F, containerWidth, 60F, "ui/star/top");
	    container.b(topBg);

	    // Four readouts follow, each a title tag, a tag background and a number field, laid out in
	    // rows at y 9 and 31 and columns at x 43 and 160.
	    com.b.a.c.b scoreTag1 = new com.b.a.c.b(43F, 9F, 47F, 19F, "ui/star/title"+GameTexts.getLangSuffix());
	    scoreTag1.a(1, 4, false);
	    container.b(scoreTag1);

	    com.b.a.c.b scoreLabel1 = new com.b.a.c.b(93F, 9F, 64F, 20F, "ui/star/tag");
	    container.b(scoreLabel1);

	    com.b.a.c.b scoreNum1 = new com.b.a.c.b(scoreLabel1.c_3 + scoreLabel1.e / 2F - 5F, scoreLabel1.d + 5F, 10F, 12F, "ui/num1", 300);
	    scoreNum1.a("0", 0.8F);
	    scoreNum1.a(1);
	    // refreshLabels finds this field by the key 'score' and writes the current board score
	    // into it; the 'score1', 'score2' and 'money' fields below get best score, highest number
	    // and coins.
	    scoreNum1.d("score");
	    scoreNum1.c(false);
	    scoreNum1.a(true);
	    scoreNum1.s = 0;

	    container.b(scoreNum1);

	    com.b.a.c.b scoreTag2 = new com.b.a.c.b(43F, 31F, 47F, 19F, "ui/star/title"+GameTexts.getLangSuffix());
	    scoreTag2.a(0, 4, false);
	    container.b(scoreTag2);

	    com.b.a.c.b scoreLabel2 = new com.b.a.c.b(93F, 31F, 64F, 20F, "ui/star/tag");
	    container.b(scoreLabel2);

	    com.b.a.c.b scoreNum2 = new com.b.a.c.b(scoreLabel2.c_3 + scoreLabel2.e / 2F - 5F, scoreLabel2.d + 5F, 10F, 12F, "ui/num1", 300);
	    scoreNum2.a("", 0.8F);
	    scoreNum2.a(1);
	    scoreNum2.d("score1");
	    scoreNum2.c(false);
	    scoreNum2.a(true);
	    scoreNum2.s = 10;

	    container.b(scoreNum2); 
	    
	    com.b.a.c.b scoreTag3 = new com.b.a.c.b(160F, 31F, 47F, 19F, "ui/star/title"+GameTexts.getLangSuffix());
	    scoreTag3.a(2, 4, false);
	    container.b(scoreTag3);

	    com.b.a.c.b scoreLabel3 = new com.b.a.c.b(212F, 31F, 64F, 20F, "ui/star/tag");
	    container.b(scoreLabel3);

	    com.b.a.c.b scoreNum3 = new com.b.a.c.b(scoreLabel3.c_3 + scoreLabel3.e / 2F - 5F, scoreLabel3.d + 5F, 10F, 12F, "ui/num1", 300);
	    scoreNum3.a("", 0.8F);
	    scoreNum3.a(1);
	    scoreNum3.d("score2");
	    scoreNum3.c(false);
	    scoreNum3.a(true);
	    scoreNum3.s = 20;

	    container.b(scoreNum3);
	    
	    com.b.a.c.b scoreTag4 = new com.b.a.c.b(160F, 9F, 47F, 19F, "ui/star/title"+GameTexts.getLangSuffix());
	    scoreTag4.a(3, 4, false);
	    container.b(scoreTag4);

	    com.b.a.c.b scoreLabel4 = new com.b.a.c.b(212F, 9F, 64F, 20F, "ui/star/tag");
	    container.b(scoreLabel4);

	    com.b.a.c.b scoreNum4 = new com.b.a.c.b(scoreLabel4.c_3 + scoreLabel4.e / 2F - 5F, scoreLabel4.d + 5F, 10F, 12F, "ui/num1", 300);
	    scoreNum4.a("0", 0.8F);
	    scoreNum4.a(1);
	    scoreNum4.d("money");
	    scoreNum4.c(false);
	    scoreNum4.a(true);
	    scoreNum4.s = 0;

	    container.b(scoreNum4);

	    // refreshLabels runs right after the layout so the number fields replace their '0' and
	    // empty placeholders with live values before the first frame.
	    buildControls();
	    refreshLabels();
		r.b("LPanel init");

  }




  /**
   * Lays out the item buttons in a row at y 55 with a price under each, three menu buttons counted
   * in from the right edge at y 60, a coin button top right and a return button top left.
   */
  private void buildControls()
  {
	    Level level = this.game.getLevel();

	    int offsetLeft = 0;
	    float containerWidth = container.c();

	    int selectsNum=3;
	    // The merge and eat modes get a fourth item. Every other mode shows three.
	    if(GameModeConfig.isMergeMode(level)||GameModeConfig.isEatMode(level))
	    	selectsNum=4;
	    
	    for (int optionCount = 0; optionCount < selectsNum; optionCount++)
	    {
	      // Items step 45 pixels apart with a 10-pixel inset, so item 0 sits at x 10, item 2 at x
	      // 100 and item 3 at x 145.
	      int targetX = offsetLeft + optionCount * 45;

	      com.b.a.c.b comp = new com.b.a.c.b(targetX+ 5F + 5F,55F, 45f, 45f, "ui/puzzle/item" + optionCount,null);
	      // Items 0 and 1 keep the plain button and get h(false); items from index 2 on are
	      // recreated with the extra constructor argument and the bubble creator sprite.
	      if(optionCount>1)
	      {
	      comp = new com.b.a.c.b(targetX+ 5F + 5F,55F, 45F, 45F, "ui/puzzle/item" + optionCount,null,121);
	      comp.a(SpriteResources.getBubbleCreatorPath());
	      comp.b(10);
	      }
	      else
	      {
	    	  comp.h(false);
	      }
	      // All items share the key 'button1'; b(x,y) tells them apart by comp.p and uses that
	      // index both to look up the price and to pick the action.
	      comp.d("button1");
	      comp.c(optionCount);
	      comp.c(true);
	      this.container.b(comp);
	      
	      // item price below the item button
	      com.b.a.c.b labelNum = new com.b.a.c.b(comp.d() - 22.0F, comp.d + 24.0F, 11F, 13F, "ui/allnum", 311);
	      // The price shown is the same DifficultyTable value that b(x,y) checks against the
	      // level's coins.
	      labelNum.a(DifficultyTable.getValue(optionCount) + "", 0.8F);
	      this.container.b(labelNum);
	      
	      
	    }

	    // Index 0 is the sound radio, 1 the restart button ('button2') and 2 the share button
	    // ('button3'); with a container width of 320 their x positions are 282, 244 and 206.
	    int[] selectBg = {3,6,13};
	    for (int optionCount = 0; optionCount < 3; optionCount++)
	    {
	      com.b.a.c.b comp = new com.b.a.c.b(containerWidth - (3 + 35F) * optionCount - 3 - 35F, 5F + 55F, 35F, 35f, "ui/menu/mitem"+selectBg[optionCount],null);
	      
	      if(optionCount==1)
	      {
		      comp.h(false);
		      comp.d("button2");
	      }
	      else if(optionCount==2)
	      {
		      comp.h(false);
		      comp.d("button3");
	      }
	      else
	      {
		    // The radio starts in the state of level.soundOn so it matches the saved setting.
		    comp.d(true);
		    comp.l(level.soundOn);
		    comp.d("radio");
	      }
	      comp.c(true);
	      this.container.b(comp);
	    } 
	    
	    com.b.a.c.b coin = new com.b.a.c.b(containerWidth - 40F, 10F, 35F, 35F, ItemSprites.getCoinPath(0),null);
	    coin.d("coin");
		coin.h(false);
	    this.container.b(coin);
	    
	    com.b.a.c.b returnSprite = new com.b.a.c.b(0, 14F, 40, 32f, "ui/map/return",null);
	    returnSprite.h(false);
	    returnSprite.c(true);
	    returnSprite.d("return");
	    this.container.b(returnSprite);
	    
  }
  
  


  public void onShow()
  {
  }

  @Override
  public void g()
  {
    this.container.g();
	r.b("KTagFrame onload");
  }

  // returns -1 when the touch was handled by this panel
  @Override
  public int b(int x, int y)
  {
	  // 1 stays the result for a hit component this panel leaves to the caller, such as 'menu' and
	  // 'return'; 'shop' and 'buy' give 6, and every other outcome here is -1.
	  int result = 1;
	    com.b.a.c.b comp = this.container.a(x, y);
	    
	    Level level = this.game.getLevel();
	    
	    if (comp == null)
	    {
	    	result = -1;
	    }
	    else
	    {
	      String key = comp.r();
	      if (key.equals("skill"))
	      {
	    	  SoundManager.getInstance().playOnce("btn.ogg");
	    	  // Touching the selected skill again deselects it; touching another one selects that
	    	  // one instead.
	    	  if (comp.p == this.selectedSkill)
	        {
	          this.selectedSkill = -1;
	          this.container.c("skill");
	          
	        }
	        else
	        {
	        	this.selectedSkill = comp.p;
	        	this.container.a("skill", comp.a);
	        }
	    	  result = -1;
	    	  
	      }
		  else if (key.equals("menu"))
		  {
			SoundManager.getInstance().playOnce("btn.ogg");
		  }
		  else if (key.equals("shop"))
		  {
			SoundManager.getInstance().playOnce("btn.ogg");

			result = 6;
		  }
		  else if (key.equals("buy"))
		  {
			SoundManager.getInstance().playOnce("btn1.ogg");

			result = 6;
		  }
		  else if(key.equals("return"))
		  {
			SoundManager.getInstance().playOnce("btn1.ogg");
			// Progress is saved with false here, where the restart confirmation and the result
			// panel pass true; the result stays 1.
			game.getBoard().saveProgress(false);
		  }
	      else if (key.equals("coin"))
	      {
	    	SoundManager.getInstance().playOnce("btn.ogg");
	    	PlatformController.grantDailyReward();
	    	result = -1;
	      }
	      else if (key.equals("button1"))
	      {
			SoundManager.getInstance().playOnce("magic.ogg");
	        int skill = comp.p;
	        
	        int price = DifficultyTable.getValue(skill);
	        // The price check comes first: without enough coins a hint dialog appears, any
	        // selection is dropped, and nothing is used or charged.
	        if ( level.coins < price)
	        {
	          e.a(GameTexts.getHintLabel(), GameTexts.getNotEnoughPropText());
	          
	          this.container.c("button1");
	          this.selectedSkill = -1;
	          return -1; 
	        }
	        
	        boolean useSuccess = false;
	        // A second press on the selected item clears the selection; any other press selects
	        // this item.
	        if ((this.selectedSkill != -1) && (this.selectedSkill == skill))
	        {
	          this.container.c("button1");
	          this.selectedSkill = -1;
	        }
	        else
	        {
	          this.container.b("button1", skill);
	          selectedSkill = skill;
	        }
	      
	        
	        // Only items 0 and 1 act at once, undoing a move or releasing the chain head; for
	        // items 2 and 3 useSuccess stays false, nothing is charged here, and the selection
	        // stays readable through getSelectedSkill.
	        if (skill == 0)
	        {
	        	useSuccess = this.game.getBoard().undoMove();
	            selectedSkill = -1;
	        }
	        else if (skill == 1)
	        {
	        	useSuccess = this.game.getBoard().releaseChainHead();
	            selectedSkill = -1;
	        }
	      

	        // Coins go down only when the board action reported success; a price of 5 with 12
	        // coins leaves 7, and the level is saved at once.
	        if (useSuccess)
	        {
	          level.addCoins(-price);
	          level.save();
	        }
	        // Refreshing here makes the 'money' field show the new balance without waiting for the
	        // next frame.
	        refreshLabels();
	        return -1;
	      }
	      else if (key.equals("button2"))
	      {
			SoundManager.getInstance().playOnce("magic.ogg");
	    	// Restart needs confirmation; DialogClickListener saves progress and restarts the game
	    	// when the dialog is clicked.
	    	e.a(
	    			GameTexts.getConfirmLabel(), 
	    			GameTexts.getRestartQuestionText(), new DialogClickListener(this));
	    	return -1;
	    	
	      }
	      else if (key.equals("radio"))
	      {
		       // Passing the current soundOn value first sets the effects flag to match the music
		       // flag, so both settings then change together.
		       setSoundEnabled(level.soundOn);
		       result = -1;
		  }
	      else if (key.equals("button3"))
	      {
	    	  PlayerStats stats = GameModeConfig.loadSaveData(level);
	          // Below a best score of 199 a general invitation is shared; otherwise the text names
	          // the mode and the best score.
	          if(stats.getBestScore()<199)
	    	      WeChatShare.shareText("发现一个好玩又简单的数字游戏，赶紧来玩吧！");
	          else
	          {
	        	  String modeName="普通模式";
	        	  // The first matching mode check picks the name; when none matches, the default
	        	  // name set above is used.
	        	  if(GameModeConfig.isMode1(level))
	        	  {
	        		  modeName="困难模式";
	        	  }else if(GameModeConfig.isMode2(level))
	        	  {
	        		  modeName="合并模式";
	        	  }else if(GameModeConfig.isMode3(level))
	        	  {
	        		  modeName="合并困难模式";
	        	  }else if(GameModeConfig.isMode4(level))
	        	  {
	        		  modeName="吃吃模式";
	        	  }else if(GameModeConfig.isMode5(level))
	        	  {
	        		  modeName="吃吃困难模式";
	        	  }
	        	  
	        	  WeChatShare.shareText(modeName+"获得"+stats.getBestScore()+"高分啦，赶紧来比比！");
	          }
	          result = -1;
	       
	      }
		  else
			  result = -1;
	      
	    }
	    
	    return result;
  }

  /**
   * Clears the selection the same way the deselect paths in b(x,y) do, then refreshes the
   * readouts.
   */
  public void resetSkill()
  {
    this.selectedSkill = -1;
    this.container.c("button1");
    refreshLabels();
  }

  public int getSelectedSkill()
  {
    return this.selectedSkill;
  }

  // sets music and effects to the given state, then toggles both
  public void setSoundEnabled(boolean enabled)
  {
    // When container.g("radio") yields null, the flags are left untouched.
    com.b.a.c.b comp = this.container.g("radio");
    
    if (comp == null)
      return;
    
    Level level = this.game.getLevel();
    level.effectsOn = enabled;
    level.soundOn = enabled;
    MusicController.toggleSound(level);
    MusicController.toggleEffects(level);
    
    // The radio is set from level.soundOn after both MusicController calls, so it shows whatever
    // state they leave.
    comp.l(level.soundOn);
  }
 
  public void refreshLabels()
  {
	    // Called every frame from a(long), so save data is loaded and the readouts are rewritten
	    // on each tick.
	    Level level = this.game.getLevel();

	    this.container.b("money",level.coins+"");

	    PlayerStats stats = GameModeConfig.loadSaveData(level);

	    int currentScore = game.getBoard().getCurrentScore();
	    // The board's largest tile is fed into the stats before 'score2' is written, so the
	    // highest-number readout can include the current board.
	    stats.updateHighestNumber(game.getBoard().getMaxTileValue());

	    this.container.b("score",currentScore+"");
	    
	    this.container.b("score1",stats.getBestScore()+"");
	    this.container.b("score2",stats.getHighestNumber()+"");
	    
	    

  }

public com.b.a.c.b getTitleBar() {
    return this.container.f();
}

public com.b.a.c.d getContainer() {
    return this.container;
}

public void updateContainer(long elapsedTime)
{
  this.container.a(elapsedTime);
}

/**
 * Per-frame update: passes elapsed time to the container, refreshes the readouts and counts the
 * tick.
 */
@Override
public void a(long elapsedTime)
{
  updateContainer(elapsedTime);
  refreshLabels();

  this.tickCount+=1;

  // ResultPanel.a_() is true once its delay counter is at or below zero; only then is energy above
  // the score target cut back.
  if (this.game.getResultPanel().a_()) {
      int maxStep = LevelHelper.getScoreTarget(this.game.getLevel());
      if (this.currentEnergy > maxStep) {
          this.currentEnergy = maxStep;
      }
  }
}

/**
 * Adds step and caps at the score target; with a target of 100, energy 90 plus a step of 25 gives
 * 100.
 */
public void addEnergy(int step)
{
    this.currentEnergy += step;
    int maxStep = LevelHelper.getScoreTarget(this.game.getLevel());
    if (this.currentEnergy >= maxStep) {
        this.currentEnergy = maxStep;
    }
}

/**
 * Subtracts step and floors at 0; energy 10 minus a step of 15 gives 0.
 */
public void useEnergy(int step)
{
    this.currentEnergy -= step;
    if (this.currentEnergy <= 0) {
        this.currentEnergy = 0;
    }
}

@Override
public void m()
{
	container.i();
}
}
