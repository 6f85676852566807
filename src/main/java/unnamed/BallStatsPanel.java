/*
 * Renders a stats popup and two centred message boxes for the current session, and paint chooses
 * among them by session.screenMode. Items and skills are picked from the session's bit masks into
 * the ascending skillIds list and the cost-sorted itemIds list. sumCostBefore reads skillIds, so
 * collectSkills has to run before any item sort for the ranking to use the current skills. Images,
 * fonts and the column layout load lazily through loadResources, which is retried on every call
 * until all loads succeed. initPanel fills both lists, positions the scroll offsets and sizes the
 * popup before drawContent paints the table.
 */
package unnamed;

import TigerWoodsPGATOUR07.EASports.Mobile;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BallStatsPanel {
    /**
     * Canvas size is read once at construction; it sets both fonts' screen size and is used to
     * centre the message boxes.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Pixel width of the skill-row label column, including room for two arrow widths; the skill
     * columns start at this x.
     */
    private int labelWidth;
    /**
     * Frame width minus 4; the right scroll arrow is drawn at this x.
     */
    private int rightEdge;
    private int columnWidth;
    private int gridWidth;
    /**
     * Number of skill columns that fit in gridWidth, rounded down; it is also the page size for
     * skill scrolling.
     */
    private int visibleColumns;
    /**
     * Index into skillIds of the leftmost shown skill column, kept in 0..max(0, skillCount -
     * visibleColumns).
     */
    private int skillScroll;
    /**
     * Index into itemIds of the top shown item row; three rows are visible, so it stays in
     * 0..max(0, itemCount - 3).
     */
    private int itemScroll;
    /**
     * Zero-based skill numbers of the set bits of skillMask, in ascending order; only the first
     * skillCount slots are meaningful, and the 18 slots match the 18 mask bits scanned.
     */
    private int[] skillIds = new int[18];
    private byte skillCount;
    /**
     * Item ids of the set bits of itemMask, sorted by collectItems; only the first itemCount slots
     * are meaningful.
     */
    private int[] itemIds = new int[7];
    private byte itemCount;
    private Image rowBackground;
    private Image frameImage;
    private Image arrowLeft;
    private Image arrowRight;
    private Sprite ballSprite;
    private Font font;
    private Font greyFont;
    /**
     * Scratch buffer reused for every number and composed line that is drawn, so its contents last
     * only until its next use.
     */
    private StringBuffer textBuffer = new StringBuffer(26);

    public BallStatsPanel() {
        for (int i = 0; i < this.skillIds.length; ++i) {
            this.skillIds[i] = 0;
        }
        this.skillScroll = 0;
        this.itemScroll = 0;
        this.skillCount = 0;
        this.screenWidth = Mobile.getInstance().canvas.getWidth();
        this.screenHeight = Mobile.getInstance().canvas.getHeight();
    }

    /**
     * Draws nothing until session and frame exist and every resource has loaded. Mode 1 shows the
     * stage title box, mode 5 the stage detail box, and any other mode the stats table at y 0x33;
     * useTitleText matters only in mode 5.
     */
    public final void paint(final Mobile mobile, final Graphics graphics, final boolean useTitleText) {
        if (mobile.session == null) {
            return;
        }
        if (mobile.frame == null) {
            return;
        }
        if (!this.loadResources()) {
            return;
        }
        if (mobile.session.screenMode == 1) {
            this.drawTitleBox(mobile, graphics, 0);
            return;
        }
        if (mobile.session.screenMode == 5) {
            this.drawDetailPanel(mobile, graphics, 0, useTitleText);
            return;
        }
        this.drawContent(mobile, graphics, 0x33);
    }

    public final void scrollSkillsUp() {
        --this.skillScroll;
        if (this.skillScroll < 0) {
            this.skillScroll = 0;
        }
    }

    /**
     * Clamps to the last offset that still fills all visible columns, then to 0 when there are
     * fewer skills than columns. With 10 skills and 4 columns, moving down from 6 stays at 6; with
     * 3 skills the offset stays at 0.
     */
    public final void scrollSkillsDown() {
        ++this.skillScroll;
        if (this.skillScroll > this.skillCount - this.visibleColumns) {
            this.skillScroll = this.skillCount - this.visibleColumns;
        }
        if (this.skillScroll < 0) {
            this.skillScroll = 0;
        }
    }

    public final void scrollItemsUp() {
        --this.itemScroll;
        if (this.itemScroll < 0) {
            this.itemScroll = 0;
        }
    }

    /**
     * Same clamp as for skills, with a fixed page of three rows: with 5 items the offset stops at
     * 2.
     */
    public final void scrollItemsDown() {
        ++this.itemScroll;
        if (this.itemScroll > this.itemCount - 3) {
            this.itemScroll = this.itemCount - 3;
        }
        if (this.itemScroll < 0) {
            this.itemScroll = 0;
        }
    }

    /**
     * Scans bits 0..17 of skillMask from low to high, so skillIds ends up ascending; sumCostBefore
     * and the cost grid rely on that order to stop at the first skill past an item's progress.
     */
    private void collectSkills(final Mobile mobile) {
        this.skillCount = 0;
        for (int i = 0; i < 18; ++i) {
            if ((mobile.session.skillMask & 1 << i) != 0) {
                this.skillIds[this.skillCount] = i;
                ++this.skillCount;
            }
        }
    }

    // Collects the active items and orders them by accumulated cost; on equal cost the current item goes first.
    private void collectItems(final Mobile mobile) {
        this.itemCount = 0;
        for (int i = 0; i < 7; ++i) {
            if ((mobile.session.itemMask & 1 << i) != 0) {
                this.itemIds[this.itemCount] = i;
                ++this.itemCount;
            }
        }
        // Costs are indexed by item id, not by list position, so the swaps below never have to
        // move them.
        final int[] costs = new int[7];
        for (int j = 0; j < this.itemCount; ++j) {
            costs[this.itemIds[j]] = this.sumCostBefore(mobile, this.itemIds[j]);
        }
        // Exchange sort over at most seven entries. Example with costs item0=3, item2=1, item4=1
        // and current item 4: [0,2,4] becomes [2,0,4], then the tie moves 4 to the front giving
        // [4,0,2], and the last pass gives [4,2,0].
        for (int k = 0; k < this.itemCount; ++k) {
            for (int l = k + 1; l < this.itemCount; ++l) {
                if (costs[this.itemIds[k]] > costs[this.itemIds[l]] || (this.itemIds[l] == mobile.session.currentItem && costs[this.itemIds[k]] == costs[this.itemIds[l]])) {
                    final int swap = this.itemIds[k];
                    this.itemIds[k] = this.itemIds[l];
                    this.itemIds[l] = swap;
                }
            }
        }
    }

    /**
     * Rebuilds the sorted item list and returns the id at the 1-based rank, clamped to the list,
     * so 0 or a negative rank gives the cheapest item and a too-large rank gives the last one. It
     * needs at least one set bit in itemMask, and the costs use the skill list from the last
     * initPanel.
     */
    public final int getItemId(final Mobile mobile, int rank) {
        this.collectItems(mobile);
        if (rank < 1) {
            rank = 1;
        }
        if (rank > this.itemCount) {
            rank = this.itemCount;
        }
        return this.itemIds[rank - 1];
    }

    // Bit mask of the leading items in the sorted order that share the same cost.
    public final short getSameCostMask(final Mobile mobile) {
        // Because the list is sorted ascending, the leading equal costs are the lowest cost. Bits
        // are set by item id, not by position: sorted items 4, 2, 0 with costs 1, 1, 3 set bits 4
        // and 2, giving a mask of 20. With no items the mask is 0.
        this.collectItems(mobile);
        short mask = 0;
        int previousCost = 0;
        for (int i = 0; i < this.itemCount; ++i) {
            final int cost;
            if (i == 0) {
                mask |= 1 << this.itemIds[i];
                cost = this.sumCostBefore(mobile, this.itemIds[i]);
            } else {
                if ((cost = this.sumCostBefore(mobile, this.itemIds[i])) != previousCost) {
                    return mask;
                }
                mask |= 1 << this.itemIds[i];
            }
            previousCost = cost;
        }
        return mask;
    }

    /**
     * Each resource is fetched only while its field is still null, so a failed load returns false
     * and is tried again on the next call, while earlier successes are kept. The order matters:
     * computeLayout measures with font and arrowLeft, which are loaded first. It runs only when
     * frameImage is first obtained, so the layout is computed once.
     */
    private boolean loadResources() {
        final Mobile mobile = Mobile.getInstance();
        if (this.rowBackground == null && (this.rowBackground = ResourceManager.getInstance().getImage(0x25)) == null) {
            return false;
        }
        if (this.arrowLeft == null && (this.arrowLeft = ResourceManager.getInstance().getImage(4)) == null) {
            return false;
        }
        if (this.arrowRight == null && (this.arrowRight = ResourceManager.getInstance().getImage(6)) == null) {
            return false;
        }
        if (this.ballSprite == null && (this.ballSprite = (Sprite) ResourceLoader.load(ResourceLoader.SPRITE, "ball_big.spr")) == null) {
            return false;
        }
        if (this.font == null) {
            if ((this.font = (Font) ResourceLoader.load(ResourceLoader.FONT, "font.fnt")) == null) {
                return false;
            }
            // Each font gets mode 1 and the canvas size once, right after it loads.
            this.font.setMode((byte) 1);
            this.font.setScreenSize(this.screenWidth, this.screenHeight);
        }
        if (this.greyFont == null) {
            if ((this.greyFont = (Font) ResourceLoader.load(ResourceLoader.FONT, "fontgrey.fnt")) == null) {
                return false;
            }
            this.greyFont.setMode((byte) 1);
            this.greyFont.setScreenSize(this.screenWidth, this.screenHeight);
        }
        if (this.frameImage == null) {
            // The frame image is fetched with the same image id as the row background.
            if ((this.frameImage = ResourceManager.getInstance().getImage(0x25)) == null) {
                return false;
            }
            this.computeLayout(mobile);
        }
        return true;
    }

    /**
     * Returns false, leaving the lists and scroll offsets unchanged, when resources are not ready.
     * Otherwise it collects skills before items, because item costs are summed over the collected
     * skills.
     */
    public final boolean initPanel(final Mobile mobile) {
        if (!this.loadResources()) {
            return false;
        }
        this.collectSkills(mobile);
        this.collectItems(mobile);
        // getCurrentSkill is 1-based, while skillIds is zero-based. The current skill is placed in
        // the second visible column and then clamped: with 10 skills, 4 columns and the current
        // skill at index 8, the offset 7 is cut to 6. If the skill is not found, the old offset
        // stays.
        for (int i = 0; i < this.skillCount; ++i) {
            if (mobile.session.getCurrentSkill() == this.skillIds[i] + 1) {
                this.skillScroll = i - 1;
                if (this.skillScroll > this.skillCount - this.visibleColumns) {
                    this.skillScroll = this.skillCount - this.visibleColumns;
                }
                if (this.skillScroll < 0) {
                    this.skillScroll = 0;
                    break;
                }
                break;
            }
        }
        // The current item becomes the top row, clamped so the three rows stay filled; with 5
        // items and the current one at index 4, the offset is 2. If no item matches, the old
        // offset stays.
        for (int j = 0; j < this.itemCount; ++j) {
            if (mobile.session.currentItem == this.itemIds[j]) {
                this.itemScroll = j;
                if (this.itemScroll > this.itemCount - 3) {
                    this.itemScroll = this.itemCount - 3;
                }
                if (this.itemScroll < 0) {
                    this.itemScroll = 0;
                    break;
                }
                break;
            }
        }
        // The height is the line height times (twice the shown rows plus 3), plus the row
        // background height and 17 px. With a line height of 10, 3 items and a 4 px background,
        // that is 10*9+4+17 = 111.
        final int rows = (this.itemCount > 3) ? 3 : this.itemCount;
        mobile.screen.popup.height = this.font.lineHeight * ((rows << 1) + 3) + this.rowBackground.getHeight() + 17;
        return true;
    }

    /**
     * Sizes the label column to the widest of the four row labels plus two arrow widths. Each
     * skill column is as wide as "0000", and visibleColumns holds the number of skill columns that
     * fit, rounded down. For example, a 176 px frame gives a right edge of 172; with
     * labels 60 wide and columns 24 wide, (172-60)/24 = 4 columns.
     */
    private void computeLayout(final Mobile mobile) {
        // Only the widest of the four labels counts. 0xD4, 0xDE and 0xD3 are the labels that
        // drawContent draws for the three skill rows, and 0xDD is also its last header.
        this.labelWidth = 0;
        int width;
        if ((width = this.font.stringWidth(mobile.texts.getText(0xDD))) > this.labelWidth) {
            this.labelWidth = width;
        }
        if ((width = this.font.stringWidth(mobile.texts.getText(0xD4))) > this.labelWidth) {
            this.labelWidth = width;
        }
        if ((width = this.font.stringWidth(mobile.texts.getText(0xDE))) > this.labelWidth) {
            this.labelWidth = width;
        }
        if ((width = this.font.stringWidth(mobile.texts.getText(0xD3))) > this.labelWidth) {
            this.labelWidth = width;
        }
        this.labelWidth += this.arrowLeft.getWidth() * 2;
        this.rightEdge = mobile.frame.getWidth() - 4;
        this.textBuffer.setLength(0);
        this.textBuffer.append("0000");
        this.columnWidth = this.font.stringWidth(this.textBuffer);
        this.gridWidth = this.rightEdge - this.labelWidth;
        this.visibleColumns = this.gridWidth / this.columnWidth;
    }

    /**
     * Paints from top to bottom: the title and item scroll bar, a header row, up to three item
     * rows, three skill rows (numbers, values, base costs) for the visible columns, the
     * item-by-skill cost grid, and a three-line legend. The graphics colour is saved first and
     * restored at the end, because drawFramedRect and the box outlines change it.
     */
    public final void drawContent(final Mobile mobile, final Graphics graphics, final int top) {
        final int left = Metrics.getLeft();
        final int color = graphics.getColor();
        mobile.frame.drawTitle(graphics, top, mobile.screen.popup.height, mobile.texts.getText(getRankTextId(mobile)));
        mobile.frame.drawScrollBar(graphics, top, mobile.screen.popup.height, 3, this.itemCount, this.itemScroll);
        int headerY = top + (mobile.frame.getHeaderHeight() + 5);
        ImageDrawer.draw(this.rowBackground, graphics, left, headerY);
        headerY -= 3;
        // The header and item status columns split the frame width right of the left margin into
        // quarters; each column's text is shifted 8 px, and the item values a further 10 px.
        final int column = (mobile.frame.getWidth() - Metrics.getLeft()) / 4;
        this.font.drawText(graphics, mobile.texts.getText(0x91), left, headerY, 0, 1);
        this.font.drawText(graphics, mobile.texts.getText(0x178), left + column + 8, headerY, 0, 1);
        this.font.drawText(graphics, mobile.texts.getText(0x179), left + column * 2 + 8, headerY, 0, 1);
        this.font.drawText(graphics, mobile.texts.getText(0xDD), left + column * 3 + 8, headerY, 0, 1);
        int itemY = headerY + this.font.lineHeight;
        ImageDrawer.draw(this.rowBackground, graphics, left, itemY + 2);
        // Shows at most three items starting at itemScroll; the scroll clamp keeps itemScroll + i
        // inside the filled part of itemIds.
        final int shownItems = (3 > this.itemCount) ? this.itemCount : 3;
        for (int i = 0; i < shownItems; ++i) {
            final int item = this.itemIds[this.itemScroll + i];
            if (item >= 0) {
                final StringBuffer name = mobile.getItemName(item);
                // The current item is drawn in the main font and every other item in greyFont.
                final Font rowFont = (mobile.session.currentItem == item) ? this.font : this.greyFont;
                rowFont.drawText(graphics, name, left, itemY, 0, 0);
                this.textBuffer.setLength(0);
                // The second column is the 1-based position in the sorted list, the third the
                // item's progress, and the fourth its summed cost difference from sumCostBefore.
                this.textBuffer.append(this.itemScroll + i + 1);
                rowFont.drawText(graphics, this.textBuffer, left + column + 8 + 10, itemY, 0, 0);
                this.textBuffer.setLength(0);
                this.textBuffer.append(mobile.session.progress[item]);
                rowFont.drawText(graphics, this.textBuffer, left + column * 2 + 8 + 10, itemY, 0, 0);
                final int cost = this.sumCostBefore(mobile, item);
                this.textBuffer.setLength(0);
                this.textBuffer.append(cost);
                rowFont.drawText(graphics, this.textBuffer, left + column * 3 + 8 + 10, itemY, 0, 1);
            }
            itemY += this.greyFont.lineHeight;
        }
        ImageDrawer.draw(this.rowBackground, graphics, left, itemY + 2);
        int shownSkills = this.visibleColumns;
        if (shownSkills > this.skillCount) {
            shownSkills = this.skillCount;
        }
        this.greyFont.drawText(graphics, mobile.texts.getText(0xD4), left, itemY, 0, 1);
        // Skill numbers are shown 1-based. Each cell is centred in its column and then moved 5 px
        // right: with labelWidth 60, columnWidth 24 and a 12 px number in column 1, the x is
        // 60+24+6+5 = 95.
        for (int i = 0; i < shownSkills; ++i) {
            this.textBuffer.setLength(0);
            this.textBuffer.append(this.skillIds[this.skillScroll + i] + 1);
            final int textWidth = this.greyFont.stringWidth(this.textBuffer);
            this.greyFont.drawText(graphics, this.textBuffer, this.labelWidth + i * this.columnWidth + ((this.columnWidth - textWidth) >> 1) + 5, itemY, 0, 1);
        }
        final int valueY = itemY + this.greyFont.lineHeight;
        this.greyFont.drawText(graphics, mobile.texts.getText(0xDE), left, valueY, 0, 1);
        for (int i = 0; i < shownSkills; ++i) {
            this.textBuffer.setLength(0);
            this.textBuffer.append(mobile.stageInfo.getSkillValue(this.skillIds[this.skillScroll + i]));
            final int textWidth = this.greyFont.stringWidth(this.textBuffer);
            this.greyFont.drawText(graphics, this.textBuffer, this.labelWidth + i * this.columnWidth + ((this.columnWidth - textWidth) >> 1) + 5, valueY, 0, 1);
        }
        // The left arrow appears only when columns are hidden on the left, and the right arrow
        // only while skillScroll is below its maximum, so columns remain to the right.
        if (this.skillScroll > 0) {
            ImageDrawer.draw(this.arrowLeft, graphics, this.labelWidth - 2, valueY + 5);
        }
        if (this.skillScroll < this.skillCount - this.visibleColumns) {
            ImageDrawer.draw(this.arrowRight, graphics, this.rightEdge, valueY + 5);
        }
        final int baseY = valueY + this.greyFont.lineHeight;
        this.greyFont.drawText(graphics, mobile.texts.getText(0xD3), left, baseY, 0, 1);
        for (int i = 0; i < shownSkills; ++i) {
            this.textBuffer.setLength(0);
            this.textBuffer.append(mobile.stageInfo.getBaseCost(this.skillIds[this.skillScroll + i]));
            final int textWidth = this.greyFont.stringWidth(this.textBuffer);
            this.greyFont.drawText(graphics, this.textBuffer, this.labelWidth + i * this.columnWidth + ((this.columnWidth - textWidth) >> 1) + 5, baseY, 0, 1);
        }
        int costY = baseY + this.greyFont.lineHeight;
        ImageDrawer.draw(this.rowBackground, graphics, left, costY + 2);
        // The cost grid has one row per shown item, in the same order as the status rows.
        for (int j = 0; j < shownItems; ++j) {
            final int item = this.itemIds[this.itemScroll + j];
            if (item >= 0) {
                final StringBuffer name = mobile.getItemName(item);
                final Font rowFont = (mobile.session.currentItem == item) ? this.font : this.greyFont;
                rowFont.drawText(graphics, name, left, costY, 0, 1);
                // Skills are ascending, so once a 1-based skill number exceeds the item's
                // progress, every later column would too; the loop breaks and leaves the rest of
                // the row empty.
                for (int k = 0; k < shownSkills; ++k) {
                    final int skill = this.skillIds[this.skillScroll + k] + 1;
                    final byte cost = mobile.session.costs[item][skill - 1];
                    final byte baseCost = mobile.stageInfo.getBaseCost(skill - 1);
                    if (skill > mobile.session.progress[item]) {
                        break;
                    }
                    this.textBuffer.setLength(0);
                    // Centring uses the width of "0" or "00", chosen by whether the cost exceeds
                    // 9, not the width of the digits actually drawn.
                    final int textWidth = this.greyFont.stringWidth(this.textBuffer.append(cost > 9 ? "00" : "0"));
                    final int textOffset = (this.columnWidth - textWidth) >> 1;
                    // The box starts 12 px before the column's right end: with labelWidth 60,
                    // columnWidth 24 and k 0, it is at 72.
                    final int boxX = this.labelWidth + k * this.columnWidth + (this.columnWidth - 18) + 6;
                    final int boxY = costY + 4;
                    // A black outline marks any cost that differs from its base. The fill checks a
                    // cost of 1 first, then below base, then above base, so a cost of 1 gets the
                    // first colour even when it is also below or equal to base, and an equal cost
                    // other than 1 gets no fill.
                    if (cost != baseCost) {
                        graphics.setColor(0, 0, 0);
                        graphics.drawRect(boxX, boxY, 14, 10);
                    }
                    if (cost == 1) {
                        drawFramedRect(graphics, boxX + 1, boxY + 1, 13, 9, 13750528, 13750528, 255);
                    } else if (cost < baseCost) {
                        drawFramedRect(graphics, boxX + 1, boxY + 1, 13, 9, 13697024, 13697024, 255);
                    } else if (cost > baseCost) {
                        drawFramedRect(graphics, boxX + 1, boxY + 1, 13, 9, 209, 209, 255);
                    }
                    this.textBuffer.setLength(0);
                    this.textBuffer.append(cost);
                    rowFont.drawText(graphics, this.textBuffer, this.labelWidth + k * this.columnWidth + textOffset + 5, costY, 0, 1);
                }
            }
            costY += this.greyFont.lineHeight;
        }
        // Each legend line starts below the previous one by the height that drawText returns, so a
        // multi-line legend text pushes the next swatch down. Each 8x7 swatch is placed so its
        // lower edge meets the bottom of its first text line, and the second swatch uses the same
        // fill as below-base cells.
        final int legendY = costY + (mobile.frame.getFooterHeight() + 3);
        drawFramedRect(graphics, left, legendY + this.greyFont.lineHeight - 7 + 1, 8, 7, 15055110, 6316128, 255);
        final int secondLegendY = legendY + this.greyFont.drawText(graphics, mobile.texts.getText(0xDF), left + 8, legendY, 0, 1);
        drawFramedRect(graphics, left, secondLegendY + this.greyFont.lineHeight - 7 + 1, 8, 7, 13697024, 6316128, 255);
        final int thirdLegendY = secondLegendY + this.greyFont.drawText(graphics, mobile.texts.getText(0xE0), left + 8, secondLegendY, 0, 1);
        drawFramedRect(graphics, left, thirdLegendY + this.greyFont.lineHeight - 7 + 1, 8, 7, 210, 6316128, 255);
        this.greyFont.drawText(graphics, mobile.texts.getText(0xE1), left + 8, thirdLegendY, 0, 1);
        graphics.setColor(color);
    }

    /**
     * Fills the rectangle, then draws each edge whose bit is set in edges: 1 top, 2 right, 4
     * bottom, 8 left, so 255 draws all four. The edges lie inside the filled area, and the colour
     * is left set to borderColor.
     */
    public static final void drawFramedRect(final Graphics graphics, final int x, final int y, final int width, final int height, final int fillColor, final int borderColor, final int edges) {
        graphics.setColor(fillColor);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(borderColor);
        if ((edges & 0x1) != 0x0) {
            graphics.drawLine(x, y, x + width - 1, y);
        }
        if ((edges & 0x2) != 0x0) {
            graphics.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        }
        if ((edges & 0x4) != 0x0) {
            graphics.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        }
        if ((edges & 0x8) != 0x0) {
            graphics.drawLine(x, y, x, y + height - 1);
        }
    }

    /**
     * Draws nothing when the stage has no title (id -1); stage text ids are offset by 0x5F. The
     * black band is textHeight + 8 tall and centred on the screen, with frameImage at its top and
     * bottom edges. With a 208 px screen and 20 px text, the band starts at 90 and the lower frame
     * is at 118.
     */
    private void drawTitleBox(final Mobile mobile, final Graphics graphics, final int top) {
        final short titleId = mobile.stageTable.stages[mobile.session.stage].titleTextId;
        if (titleId == -1) {
            return;
        }
        final StringBuffer text = mobile.texts.getText(titleId + 0x5F);
        final int textHeight = this.font.textHeight(text);
        final int centerY = this.screenHeight >> 1;
        graphics.setColor(0);
        graphics.fillRect(0, centerY - (textHeight >> 1) - 4, this.screenWidth, textHeight + 8);
        ImageDrawer.draw(this.frameImage, graphics, 0, centerY - (textHeight >> 1) - 4);
        ImageDrawer.draw(this.frameImage, graphics, 0, centerY + (textHeight >> 1) + 4);
        this.font.drawText(graphics, text, 0, centerY - (textHeight >> 1), 0, 2);
    }

    /**
     * Ranks 1 to 5 map to texts 200 to 204; any other rank, including 0, uses 199.
     */
    private static short getRankTextId(final Mobile mobile) {
        switch (mobile.session.rank) {
            case 1: {
                return 200;
            }
            case 2: {
                return 201;
            }
            case 3: {
                return 202;
            }
            case 4: {
                return 203;
            }
            case 5: {
                return 204;
            }
            default: {
                return 199;
            }
        }
    }

    /**
     * For each collected skill whose zero-based id is below the item's progress (a 1-based number
     * of at most progress), adds the item's cost minus the base cost. The loop stops at the first
     * skill past progress because skillIds is ascending. For skills 0, 2 and 5 with progress 3,
     * item costs 4 and 3 and base costs 3 and 4, the sum is (4-3)+(3-4) = 0, and skill 5 is never
     * reached. The sum can be negative, and it is 0 when no skills are collected.
     */
    private int sumCostBefore(final Mobile mobile, final int item) {
        int total = 0;
        for (int i = 0; i < this.skillCount && this.skillIds[i] < mobile.session.progress[item]; ++i) {
            total += mobile.session.costs[item][this.skillIds[i]] - mobile.stageInfo.getBaseCost(this.skillIds[i]);
        }
        return total;
    }

    /**
     * Picks the cell's text, or the stage title when useTitleText is set, and falls back to the
     * stage name; it draws nothing if both ids are -1. The box holds five font lines plus the
     * chosen text's height: the rank name, the stage label with the 1-based stage number, the
     * chosen text with the converted distance, a blank line, remaining versus length, and the
     * 1-based attempt versus the stage total.
     */
    private void drawDetailPanel(final Mobile mobile, final Graphics graphics, final int top, final boolean useTitleText) {
        final int linesHeight = this.font.lineHeight * 5;
        final short nameId = mobile.stageTable.stages[mobile.session.stage].nameTextId;
        final short textId = !useTitleText ? mobile.stageTable.getTextIdAt(mobile.session.stage, mobile.session.cellX, mobile.session.cellY) : mobile.stageTable.stages[mobile.session.stage].titleTextId;
        final StringBuffer text;
        if (textId != -1) {
            text = mobile.texts.getText(0x5F + textId);
        } else {
            if (nameId == -1) {
                return;
            }
            text = mobile.texts.getText(0x5F + nameId);
        }
        final int textHeight = this.font.textHeight(text);
        final int boxHeight = linesHeight + textHeight;
        final int centerY = this.screenHeight >> 1;
        graphics.setColor(0, 0, 0);
        // The band is 3 px taller, and the lower frame 3 px further down, than in drawTitleBox.
        graphics.fillRect(0, centerY - (boxHeight >> 1) - 4, this.screenWidth, boxHeight + 8 + 3);
        ImageDrawer.draw(this.frameImage, graphics, 0, centerY - (boxHeight >> 1) - 4);
        ImageDrawer.draw(this.frameImage, graphics, 0, centerY + (boxHeight >> 1) + 4 + 3);
        this.font.drawText(graphics, mobile.getRankName(mobile.session.rank), 0, centerY - (boxHeight >> 1), 0, 2);
        int lineY = this.font.lineHeight;
        this.textBuffer.setLength(0);
        this.textBuffer.append((Object) mobile.texts.getText(0x7F)).append(" ").append(mobile.session.stage + 1);
        this.font.drawText(graphics, this.textBuffer, 0, centerY - (boxHeight >> 1) + lineY, 0, 2);
        lineY += this.font.lineHeight;
        // The raw distance for the current cell is converted with argument 4 and the session's
        // unit, then inserted into the chosen text by formatter.
        final int distance = mobile.convertDistance(mobile.stageTable.getRawDistance(mobile.session.stage, mobile.session.cellX, mobile.session.cellY), 4, mobile.session.unit);
        mobile.formatter.start(text).add(distance).finish(Mobile.defaultFormat);
        this.font.drawText(graphics, mobile.formatter.buffer, 0, centerY - (boxHeight >> 1) + lineY, 0, 2);
        // Skips the text's full height plus one blank line before the remaining-distance line.
        lineY += textHeight + this.font.lineHeight;
        final int remaining = mobile.stageTable.getRemaining(mobile.session.cellX, mobile.session.cellY, mobile.session.stage);
        final int length = mobile.stageTable.getLength(mobile.session.stage);
        this.textBuffer.setLength(0);
        this.textBuffer.append((Object) mobile.texts.getText(0x5F + mobile.stageTable.stages[mobile.session.stage].labelTextId)).append(" ").append(remaining).append(" ").append((Object) mobile.texts.getText(0x18F)).append(" ").append(length);
        this.font.drawText(graphics, this.textBuffer, 0, centerY - (boxHeight >> 1) + lineY, 0, 2);
        lineY += this.font.lineHeight;
        this.textBuffer.setLength(0);
        this.textBuffer.append((Object) mobile.texts.getText(0xE2)).append(" ").append(mobile.session.getAttempt() + 1).append(" ").append((Object) mobile.texts.getText(0x18F)).append(" ").append(mobile.stageTable.stages[mobile.session.stage].total);
        this.font.drawText(graphics, this.textBuffer, 0, centerY - (boxHeight >> 1) + lineY, 0, 2);
    }
}
