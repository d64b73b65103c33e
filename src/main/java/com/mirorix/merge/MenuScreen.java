/*
 * Builds a settings popup inside a 320x480 container: a 200x200 panel with a title, three or four
 * option rows each paired with a 'radio' checkbox, and a close button. syncRadioState copies the
 * level's flags into each radio by its index and applies the music and effect flags to
 * SoundManager. b(x,y) flips the flag behind a touched radio, saves the level and re-syncs, and
 * returns G on every path.
 */
package com.mirorix.merge;

import com.b.a.f.e;
import com.b.a.f.m;
import com.mirorix.screen.MainScreen;
import com.mirorix.screen.SoundManager;
import com.mirorix.config.MusicController;
import com.mirorix.merge.model.Level;
import com.mirorix.platform.PlatformController;

import java.util.List;

import org.loon.framework.android.game.b.b.d.i;

public class MenuScreen extends com.b.a.a.b
{
  private final String menuPath = "ui/menu/";
  private boolean ready = false;
  /**
   * All menu components live in this container; the 'radio' key is how syncRadioState finds the
   * checkboxes again.
   */
  private com.b.a.c.d container;
  private MainScreen game;
  private int hideDelay = 15;

  public MenuScreen(MainScreen game)
  {
    R = true;
    this.container = new com.b.a.c.d(320, 480);
    this.game = game;
  }

  @Override
  public void a(i g)
  {
    if (N())
      this.container.a(g);
  }
  
  @Override
  public void a()
  {
	    int radioIndex = 0;

	    this.container.i();
	    this.container.a(true);
	    float containerCenterX = this.container.c();
	    float containerCenterY = this.container.d();

	    float panelCornerX = m.a(containerCenterX, 200.0F);
	    float panelCornerY = m.a(containerCenterY, 200.0F);
	    com.b.a.c.b panel = new com.b.a.c.b(panelCornerX, panelCornerY, 200, 200, "ui/menu/submenu");
	    panel.d("panel");

	    com.b.a.c.b titlePanel = new com.b.a.c.b(m.a(containerCenterX, 60.0F), panel.d, 60, 24F, null, "ui/menu/menuname", 0);
	    titlePanel.d("title");
	    titlePanel.a(0, 3, false);
	    panel.c(titlePanel);

	    float opLeftOffset = m.a(containerCenterX, 82.0F);

	    // the fourth option (ads) is only offered where the platform supports it
	    int radioNum =3;
		if(PlatformController.isPopupOff())
			radioNum=4;
	    
	    // Rows are 32 pixels apart starting 45 below the title: row 0 at the title's d plus 45,
	    // row 3 at d plus 141.
	    for (int radioInfoIndex = 0; radioInfoIndex < radioNum; radioInfoIndex++)
	    {
	      float radioInfoY = radioInfoIndex * 32 + (titlePanel.d + 45.0F);
	      com.b.a.c.b choiceText = new com.b.a.c.b(opLeftOffset, radioInfoY, 50, 22, "ui/menu/option" + radioInfoIndex);

	      panel.c(choiceText);

	      com.b.a.c.b choiceBox = new com.b.a.c.b(10 + choiceText.d(), radioInfoY, 22, 22, null, "ui/menu/ski");
	      choiceBox.d("radio");
	      // radioIndex counts rows from 0; syncRadioState and b(x,y) branch on p values 0 to 3 for
	      // music, effects, the third option and ads.
	      choiceBox.c(radioIndex);
	      choiceBox.d(true);

	      panel.c(choiceBox);

	      radioIndex++;
	    }

	    com.b.a.c.b close = new com.b.a.c.b(panel.d() - 16, panel.d - 16, 32, 32, "ui/menu/submenu5", null);
	    close.h(false);
	    panel.c(close);

	      this.container.b(panel);
	      // Syncing right after the build makes the boxes show the saved flags from the start.
	      syncRadioState();
  }


  public void syncRadioState()
  {
	  List<com.b.a.c.b> radioList = container.f("radio");
	  // f("radio") may give null, in which case no box or sound setting changes.
	  if (radioList != null) {
		  Level level = game.getGameData();
		  for(int ix= 0;ix<radioList.size(); ix++)
		  {
	  		com.b.a.c.b radio = radioList.get(ix);
	        if(radio.p==0)
	        {
	      	  radio.l(level.soundOn);
	      	  // Music and effects are also pushed to SoundManager here; options 2 and 3 only
	      	  // update their box.
	      	  SoundManager.getInstance().setMusicEnabled(level.soundOn);
	        }
	        else if(radio.p==1)
	        {
	      	  radio.l(level.effectsOn);
	        	  SoundManager.getInstance().setEffectEnabled(level.effectsOn);
	        }
	        else if(radio.p==2)
	        {
	      	  radio.l(level.thirdOptionEnabled);
	        }
	        else if(radio.p==3)
	        {
	      	  radio.l(level.adsEnabled);
	        }
	          
		  }
	  }
  }
  
  @Override
  public void g()
  {
    this.container.g();
  }

  @Override
  public int b(int x, int y)
  {
	  // G is returned whether or not a component was hit.
	  int result=G;
	    com.b.a.c.b comp = this.container.a(x, y);
	    
	    if (comp != null)
	    {
	      String key = comp.r();
	      Level level = game.getGameData();
	      
	      if (key.equals("button"))
	      {
			SoundManager.getInstance().playOnce("btn1.ogg");
	    	  // This is the same container.a(true) call that setHidden(true) makes.
	    	  container.a(true);
	        return result;
	      }
	      else if (key.equals("radio"))
	      {
			SoundManager.getInstance().playOnce("btn.ogg");
	    	  // Music and effects delegate to MusicController; the third option also switches
	    	  // smoothing on the main activity, and the ads option shows a notice of its new
	    	  // state.
	    	  if(comp.p==0)
	    		  MusicController.toggleSound(level);
	    	  else if(comp.p==1)
	    		  MusicController.toggleEffects(level);
	    	  else if(comp.p==2)
	    	  {
	    		  level.thirdOptionEnabled=!level.thirdOptionEnabled;
	    		  game.getMainActivity().setSmoothing(level.thirdOptionEnabled);
	    	  }
	    	  else if(comp.p==3)
	    	  {
	    		  level.adsEnabled=!level.adsEnabled;
	    		  if(level.adsEnabled)
	    		  {
	    			  e.a("提示", "当前广告已开启！过关后可获得更多金币！");
	            	  
	    		  }
	    		  else
	    		  {
	    			  e.a("提示", "当前广告已关闭！过关后无法获得更多金币！");
	    		  }
	    	  }
	    	  // Every radio press saves the level and re-syncs, so the boxes and SoundManager
	    	  // follow the new flags.
	    	  level.save();
	    	  syncRadioState();
	      }
	    }
	    
	    return result;
  }

  public void setHidden(boolean hidden)
  {
    this.container.a(hidden);
  }

  public boolean isShowing()
  {
    return !this.container.a();
  }

  @Override
  public void a(long elapsedTime)
  {
    this.container.a(elapsedTime);
  }

  @Override
  public void m()
  {
    this.container.i();
  }
}
