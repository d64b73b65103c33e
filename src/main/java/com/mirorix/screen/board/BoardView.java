/*
 * Paints a MergeBoard's Cell grid and advances its per-cell and per-tip counters. setLayout fixes
 * the origin, cell size and grid size; before it runs, cols and rows are 0 and every grid loop
 * does nothing. draw picks drawFrames for eat-mode levels and drawCounts plus drawCells otherwise;
 * both grid painters make two passes, so moving cells are drawn over still ones. settleColumns
 * ticks every cell and pushes fully cleared columns to the right end, and updateTips counts tips
 * down and then fades them before removing them.
 */
package com.mirorix.screen.board;

import com.b.a.a.d;
import com.b.a.f.c;
import com.b.a.f.h;
import com.b.a.f.p;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.SpriteResources;
import com.mirorix.merge.MergeBoard;
import com.mirorix.merge.model.BoardSprite;
import com.mirorix.merge.model.Cell;
import com.mirorix.runtime.ScreenMath;

import java.util.List;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class BoardView {

	protected float originX = 0, originY = 0;
	protected float cellWidth = 0, cellHeight = 0;
	protected int cols = 0, rows = 0;
	protected int boardWidth = c.Q;
	protected int boardHeight = c.R;
	protected float alpha = 0.95f;
	protected float fadeAlpha = 0.7f;
	protected float tipX = 0;
	protected float tipY = 0;
	protected float tipWidth = 0;
	protected float markerSize = 0;
	private MergeBoard boardModel;

	public BoardView(MergeBoard model) {
		this.boardModel = model;
	}

	public void setLayout(float originX, float originY, float cellWidth,
			float cellHeight, int cols, int rows) {
		this.originX = originX;
		this.originY = originY;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.markerSize = cellWidth / 4;
		this.cols = cols;
		this.rows = rows;
	}

	public static float getBorder(int level) {
		return 4;
	}

	public void drawHint(i g, BoardSprite tip, d painter) {
		// Hints appear only after a tip's countdown has run out, which is when updateTips starts
		// lowering fade, so scale shrinks from fade/10 toward 0.
		if (tip.countdown <= 0 && tip.isVisible()
				&& (tip.type == 0 || tip.type == 1 || tip.type == 2)) {
			float scale = tip.fade/10.0f;
			// With fade 10 and a Y scale of 1, the offset is 15: type 0 is placed at tip.y - 15
			// and types 1 and 2 at tip.y + 15, and the 70x30 scaled image is then set 35 left and
			// 15 up from that point.
			float offset = 15*ScreenMath.getScaleY()*scale;
			float topY = tip.y + offset;
			float bottomY = tip.y - offset;
			float realY;
			if (tip.type == 0) {
				realY = bottomY;
			} else {
				realY = topY;
			}
			o image = h.a("ui/web/show"+tip.type);
			g.a(scale);
			h.b(g, image, tip.x-35, realY - 15, 70*ScreenMath.getScaleX(), 30*ScreenMath.getScaleY());
			g.a(1.0f);
		}
	}

	/**
	 * With originX 20 and cellWidth 60, column 2 starts at 140; cellY works the same way for rows.
	 */
	public float cellX(int col) {
		return originX + cellWidth * col;

	}

	public float cellY(int row) {
		return originY + cellHeight * row;
	}

	public void draw(i g, float alpha) {
		if (GameModeConfig.isEatMode(boardModel.getLevel())) {
			drawFrames(g, alpha);
		} else {
			drawCounts(g);
			drawCells(g, alpha);
		}
	}

	private void drawCounts(i g) {
		// Runs only for non-merge levels; the three slots sit 1.15 slot widths above the grid.
		if (!GameModeConfig.isMergeMode(boardModel.getLevel())) {
			l r = new l(0,0,cellWidth,cellHeight);
			float ex = 4*ScreenMath.getScaleX();
			r.c(-ex,-ex);
			float w = r.w();
			// The slots start at 0, 1.5w and 3w, spanning 4w, so the row is centred: with
			// boardWidth 480 and w 60, they sit at 120, 210 and 300, ending at 360.
			float startX = (boardWidth-w*4)/2;
			Cell penultimateCell = boardModel.getPenultimateChainTile();
			Cell lastCell = boardModel.getLastChainTile();

			for (int i = 0; i < 3; i++) {
				Cell t = null;
				r.b_(1.5f*w*i+startX, originY-1.15f*w);
				o iimg = h.a(SpriteResources.getPiecePPath(null));
				h.a(g, iimg, r);
				if (i == 0) {
					t = penultimateCell;
				} else if (i == 1) {
					t = lastCell;
				}
				if (t != null) {
					String txt = ""+t.value;
					drawLabel(g,r,txt,t.style);
				}
				if (i==2) {
					o cicon = h.a(SpriteResources.getQaPath());
					h.a(g,cicon,r);
				} else {
					// The copy is moved right by three quarters of its width; slot 0 draws the
					// CndPath image with arguments 3,0 and slot 1 with 3,2.
					l r2 = p.a(r);
					r2.f_3+=r2.w()*0.75f;
					r2.c(-r2.w()*0.25f,-r2.w()*0.25f);
					o cicon = h.a(SpriteResources.getCndPath());
					if (i==0) {
						h.a(g,cicon,r2,3,0);
					} else if (i==1) {
						h.a(g,cicon,r2,3,2);
					}
				}
			}
		}
	}

	private void drawFrames(i g, float alpha) {
		Cell[][] cells = boardModel.getGrid();
		float bexl = 10 * ScreenMath.getScaleX();
		float bxl = originX - bexl;
		// The bubble backdrop extends bexl beyond the grid on all four sides.
		float bxw = cellWidth*cols + 2*bexl;
		float byt = originY - bexl;
		float byh = cellHeight*rows + 2*bexl;
		l r = new l(bxl,byt,bxw,byh);
		o img = h.a(SpriteResources.getBubblePath());
		h.a(g, img, r);

		float exl = 4*ScreenMath.getScaleX();
		float quarterW = (cellWidth-2*exl)/4;
		float quarterH = (cellHeight-2*exl)/4;
		// Rows 0 to 3 give the arrow offsets for top, right, bottom and left, the same order used
		// by the edge check and by the frame index passed with each arrow.
		float dists[][] = new float[][] {
				{quarterW, -exl*2, 180+90}, 
				{quarterW*3-2*exl, quarterH, 0}, 
				{quarterW, quarterH*3-2*exl, 90},
				{-exl*2, quarterH, 180},
		};
		// Pass 0 draws still cells and pass 1 draws moving ones, so moving cells end up on top.
		for (int pass = 0; pass < 2; pass++) {
			for (int x = 0; x < cols; x++) {
				float tx = originX + cellWidth * x;
				for (int y = 0; y < rows; y++) {
					float ty = originY + cellHeight * y;
					Cell cell = cells[x][y];
					if ((pass == 0 && cell.moving)
							|| (pass == 1 && !cell.moving)) {
						continue;
					}
					r = new l(tx,ty,cellWidth,cellHeight);
					o iimg = h.a(SpriteResources.getPieceImagePath(cell));
					r.c(-exl,-exl);
					h.a(g, iimg, r);
					if (cell.moving&&!cell.isSpinning()) {
						// A cleared cell uses 6 - level (level 2 gives 4), others use step - 1; a
						// cell at step 0 gives -1 and gets no overlay, and index % 6 keeps larger
						// values within 0 to 5.
						int index = 0;
						if (cell.isCleared()) {
							index = 6-cell.level;
						} else {
							index = cell.step-1;
						}
						if (index>=0) {
							int deg = index%6;
							iimg = h.a(SpriteResources.getIcePath(deg));
							h.a(g, iimg, r);
						}
					} else {
						l r2 = new l(r.f_3, r.g_3,r.w()/2, r.v()/2);
						int dirs[] = SpriteResources.getDirectionFlags(cell);
						o arrowImg = h.a(SpriteResources.getArrowImagePath(cell));
						for (int i = 0; i < dists.length; i++) {
							// no arrows pointing off the board
							if (dirs[i]==1&&((i==0&&y==0)||(i==1&&x==cols-1)||(i==2&&y==rows-1)||(i==3&&x==0))) {
								continue;
							}
							if (dirs[i]==1) {
								r2.f_3+=dists[i][0];
								r2.g_3+=dists[i][1];
								if (cell.isSpinning()) {
									// Overwrites the alpha field; the value cycles 1.0, 0.9, 0.8,
									// 0.7, 0.6 as ticks advance and is reset to 1.0 after each
									// arrow.
									this.alpha = (1-((cell.ticks%5))*0.1f);
									g.a(this.alpha);
								}
								h.a(g, arrowImg, r2, 4, i);
								r2.f_3-=dists[i][0];
								r2.g_3-=dists[i][1];
								if (cell.isSpinning()) {
									g.a(1.0f);
								}
							} 
						}
						if (cell.isSpinning()) {
							img = h.a(SpriteResources.getMovePath());
							r.c(-exl*2,-exl*2);
							// Passes ticks*45, which grows by 45 with each settleColumns call.
							h.b(g, img, r, cell.ticks*45);
						} else {
							drawLabel(g,r,String.valueOf(cell.value),cell.style);
						}
					}
				}
			}
		}
	}

	private void drawCells(i g, float alpha) {
		Cell[][] cells = boardModel.getGrid();
		float bexl = 10 * ScreenMath.getScaleX();
		float bxl = originX - bexl;
		float bxw = cellWidth*cols + 2*bexl;
		float byt = originY - bexl;
		float byh = cellHeight*rows + 2*bexl;
		l r = new l(bxl,byt,bxw,byh);
		o img = h.a(SpriteResources.getBubblePath());
		h.a(g, img, r);

		float exl = 4*ScreenMath.getScaleX();
		float quarterW = (cellWidth-2*exl)/4;
		float quarterH = (cellHeight-2*exl)/4;
		float dists[][] = new float[][] {
				{quarterW, -exl*2, 180+90}, 
				{quarterW*3-2*exl, quarterH, 0}, 
				{quarterW, quarterH*3-2*exl, 90},
				{-exl*2, quarterH, 180},
		};
		boolean drawCount = GameModeConfig.isMergeMode(boardModel.getLevel());
		for (int pass = 0; pass < 2; pass++) {
			for (int x = 0; x < cols; x++) {
				float tx = originX + cellWidth * x;
				for (int y = 0; y < rows; y++) {
					float ty = originY + cellHeight * y;
					Cell cell = cells[x][y];
					if ((pass == 0 && cell.moving)
							|| (pass == 1 && !cell.moving)) {
						continue;
					}
					if (cell.moving) {
						// slide from its own square into the merge target, fromCol/fromRow,
						// while fading out
						float pp = cell.step/8.0f;
						// step counts down in growCell, so pp falls from 1 to 0: with cellWidth
						// 60, fromCol one column to the right and step 4, pp is 0.5 and the piece
						// is offset 30 px toward fromCol.
						float moffx = cellWidth*(cell.fromCol-x)*(1-pp);
						float moffy = cellHeight*(cell.fromRow-y)*(1-pp);
						r = new l(tx+moffx,ty+moffy,cellWidth,cellHeight);
						o iimg = h.a(SpriteResources.getPiecePPath(cell));
						r.c(-exl,-exl);
						g.a(pp);
						h.a(g, iimg, r);
						drawLabel(g,r,String.valueOf(cell.value),cell.style);
						g.a(1.0f);
						continue;
					}
					r = new l(tx,ty,cellWidth,cellHeight);
					o iimg = h.a(SpriteResources.getPiecePPath(cell));
					r.c(-exl,-exl);
					h.a(g, iimg, r);
					// Arrows are drawn only in merge modes; the label is drawn in every
					// mode.
					if (drawCount) {
						l r2 = new l(r.f_3, r.g_3,r.w()/2, r.v()/2);
						int dirs[] = SpriteResources.getDirectionFlags(cell);
						o arrowImg = h.a(SpriteResources.getArrowImageByLevel(cell));

						for (int i = 0; i < dists.length; i++) {
							if (dirs[i]==1&&((i==0&&y==0)||(i==1&&x==cols-1)||(i==2&&y==rows-1)||(i==3&&x==0))) {
								continue;
							}
							if (dirs[i]==1) {
								r2.f_3+=dists[i][0];
								r2.g_3+=dists[i][1];
								h.a(g, arrowImg, r2, 4, i);
								r2.f_3-=dists[i][0];
								r2.g_3-=dists[i][1];
							} 
						}
					}

					drawLabel(g,r,String.valueOf(cell.value),cell.style);
				}
			}
		}		
	}

	private void drawLabel(i g, l r, String str,int i){
		d digit = boardModel.getDigitSprite();
		// Centres the string horizontally in r and sets it 42% of the way down the cell's spare
		// height: r.w 60, digit.f 12 and "128" give a left inset of (60-36)/2 = 12.
		float tx = r.w()-digit.f*str.length();
		float ty = cellHeight-digit.b();
		tx=tx/2;
		ty=ty*0.42f;
		tx+=r.f_3;
		ty+=r.g_3;
		digit.a(tx, ty);
		digit.a(g,str);
	}

	/**
	 * Every cell is aged first; a column is then moved only if every cell from the top down is
	 * moving and cleared through the last row.
	 */
	public void settleColumns(long tick, Cell[][] cells) {
		for (int x = 0; x < cols; x++) {
			for (int y = 0; y < rows; y++) {
				growCell(cells[x][y]);
			}
		}

		for (int x = 0; x < cols; x++) {
			boolean reorderCol = false;
			for (int y = 0; y < rows; y++) {
				Cell cell = cells[x][y];
				if(!cell.moving) break;
				if (cell.isCleared()) {
					if (y == rows-1) {
						reorderCol = true;
					}
				} else {
					break;
				}
			}
			// move a fully cleared column to the end
			if (reorderCol) {
				// The cleared column is swapped rightward one step at a time, so with 4 columns
				// and column 1 cleared, it ends in column 3, and each swapped cell is given a new
				// step value; the column shifted into x is not rescanned in this call.
				for (int col = x; col < cols - 1; col++) {
					for (int row = 0; row < rows; row++) {
						Cell temp = cells[col][row];
						cells[col][row] = cells[col + 1][row];
						cells[col + 1][row] = temp;
						randomizeCell(temp);
						randomizeCell(cells[col][row]);
					}
				}
			}
		}
	}

	private void growCell(Cell cell) {
		cell.ticks++; 
		if(cell.step>0)cell.step--;
	}

	public void randomizeCell(Cell cell) {
		// Moving cells keep their step so that their slide animation is not disturbed.
		if(!cell.moving)cell.step = com.b.a.f.i.a();		
	}

	public void onCellsChanged(Cell[] cells) {

	}

	public void updateTips(long tick,List<BoardSprite> tips) {
		// A tip with countdown 2 and fade 3 counts down on two calls, fades on three, and is
		// removed on the sixth; the index is stepped back after each removal.
		for (int i = 0; i < tips.size(); i++) {
			BoardSprite tip = tips.get(i);
			tip.ticks++;
			if (tip.countdown > 0) {
				tip.countdown--;
				if (tip.countdown < 0) {
					tip.countdown = 0;
				}
			} else {
				if (tip.fade > 0) {
					tip.fade--;
				} else {
					tips.remove(i);
					i--;
				}
			}
		}
	}

	public void removeMarkedCells() {
		// Scans only the cols x rows area from setLayout and passes each marked cell to the tile
		// manager.
		Cell[][] cells = boardModel.getGrid();
		for (int x = 0; x < cols; x++)
			for (int y = 0; y < rows; y++) {
				Cell mc = cells[x][y];
				if (mc.isMarked()) {
					boardModel.getTileManager().removeTile(mc);
				}
			}
	}
}
