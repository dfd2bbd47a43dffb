/*
 * Collects label and symbology options for one barcode and draws it on an Android Canvas. A call
 * to draw creates a fresh barcode object for barcodeType through BarcodeFactory and pushes the
 * type-specific options onto it and into the layout hints. prepareLayout then encodes, builds and
 * lays out the barcode in the shared RenderContext, and drawLabel clears the target area and
 * renders it. Setters only store values. Lengths in the configured unit reach the render context
 * as pixels only when updateLayout runs, in the constructor and during each draw, so the size
 * getters reflect the most recent layout.
 */
package com.syderix.engine.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.syderix.engine.core.data.BarcodeLayoutData;
import com.syderix.engine.core.render.RenderContext;
import com.syderix.engine.core.symbology.BarcodeBase;
import com.syderix.engine.core.symbology.BarcodeFactory;
import com.syderix.engine.core.symbology.composite.CompositeTextBarcode;
import com.syderix.engine.core.symbology.composite.TextEncodableBarcode;
import com.syderix.engine.core.symbology.extended.ExtendedBarcode;
import com.syderix.toolkit.core.symbology.pdf417.PdfSettings;
import com.syderix.engine.core.symbology.spaced.SpacedBarcode;
import com.syderix.engine.core.symbology.stacked.StackedBarcode;
import com.syderix.engine.core.symbology.stacked.TextBarcodeLine;
import com.syderix.engine.core.symbology.startstop.AlignableBarcode;
import com.onbarcode.barcode.android.AndroidColor;
import com.onbarcode.barcode.android.AndroidFont;
import com.onbarcode.barcode.android.AndroidTextUtil;

import java.io.Serializable;

/**
 * Implements LabelSettingsAccess by storing each option in a field. Setter names do not always
 * match the field they fill, so follow the field to see where a value is used, for example
 * setLabelBarcodeLeft and setLabelBarcodeTop fill labelWidth and labelHeight.
 */
public class LabelSettings implements Serializable, LabelSettingsAccess {
	public static final int TYPE_52 = 52;
	public static final int TYPE_53 = 53;
	public static final int TYPE_101 = 101;
	public static final int TYPE_102 = 102;
	public static final int TYPE_103 = 103;
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_13 = 13;
	public static final int TYPE_14 = 14;
	public static final int TYPE_15 = 15;
	public static final int TYPE_16 = 16;
	public static final int TYPE_18 = 18;
	public static final int TYPE_19 = 19;
	public static final int TYPE_20 = 20;
	public static final int TYPE_21 = 21;
	public static final int TYPE_22 = 22;
	public static final int TYPE_23 = 23;
	public static final int TYPE_24 = 24;
	public static final int TYPE_25 = 25;
	/**
	 * Static and shared by every instance. The constructor, applyBarcodeOptions and draw each copy
	 * it into a local at entry and branch on that copy, not on later changes.
	 */
	public static boolean debug;
	public static final int TYPE_26 = 26;
	public static final int TYPE_31 = 31;
	public static final int TYPE_32 = 32;
	public static final int TYPE_33 = 33;
	public static final int TYPE_34 = 34;
	public static final int TYPE_35 = 35;
	public static final int TYPE_36 = 36;
	public static final int TYPE_37 = 37;
	public static final int TYPE_38 = 38;
	public static final int TYPE_39 = 39;
	public static final int TYPE_40 = 40;
	public static final int TYPE_41 = 41;
	public static final int TYPE_42 = 42;
	public static final int TYPE_43 = 43;
	public static final int TYPE_44 = 44;
	public static final int TYPE_45 = 45;
	public static final int TYPE_46 = 46;
	public static final int TYPE_47 = 47;
	public static final int TYPE_48 = 48;
	public static final int TYPE_49 = 49;
	public static final int TYPE_50 = 50;
	public static final int TYPE_51 = 51;
	/**
	 * Three interned entries built by the static block. Index 2 names the family of every default
	 * font, index 1 seeds fallbackText and index 0 seeds placeholderText.
	 */
	private static final String[] strings;

	// decodes the string table
	static {
		String[] ss = new String[3];
		char[] chars = "".toCharArray();
		for (int i = 0; chars.length > i; i++) {
			switch (i % 5) {
			case 0:
				chars[i] = (char) (109 ^ chars[i]);
				break;
			case 1:
				chars[i] = (char) (117 ^ chars[i]);
				break;
			case 2:
				chars[i] = (char) (122 ^ chars[i]);
				break;
			case 3:
				chars[i] = (char) (77 ^ chars[i]);
				break;
			default:
				chars[i] = (char) (38 ^ chars[i]);
				break;
			}
		}
		ss[0] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; chars.length > i; i++) {
			switch (i % 5) {
			case 0:
				chars[i] = (char) (109 ^ chars[i]);
				break;
			case 1:
				chars[i] = (char) (117 ^ chars[i]);
				break;
			case 2:
				chars[i] = (char) (122 ^ chars[i]);
				break;
			case 3:
				chars[i] = (char) (77 ^ chars[i]);
				break;
			default:
				chars[i] = (char) (38 ^ chars[i]);
				break;
			}
		}
		ss[1] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; chars.length > i; i++) {
			switch (i % 5) {
			case 0:
				chars[i] = (char) (109 ^ chars[i]);
				break;
			case 1:
				chars[i] = (char) (117 ^ chars[i]);
				break;
			case 2:
				chars[i] = (char) (122 ^ chars[i]);
				break;
			case 3:
				chars[i] = (char) (77 ^ chars[i]);
				break;
			default:
				chars[i] = (char) (38 ^ chars[i]);
				break;
			}
		}
		ss[2] = new String(chars).intern();

		strings = ss;
	}

	private boolean hasTextFlag;
	/**
	 * Starts at -1 so no barcode type is chosen until setLabelBarcodeType is called. draw passes
	 * the value straight to BarcodeFactory.create.
	 */
	private int barcodeType;
	private String dataText;
	private String dataAltText;
	private RenderContext renderContext;
	private BarcodeLayoutData layoutData;
	private BarcodeBase barcode;
	private boolean showText;
	private float textGapFactor;
	private char startChar;
	private char stopChar;
	private float barWidthRatio;
	private boolean drawBorder;
	private float moduleWidth;
	private float barHeight;
	private float fontScale;
	private int alignMode;
	/**
	 * Stored by setLabelBarcodeHorizontalMargin but applied only as the supplement gap, and only
	 * for barcodes whose hasSupplement returns true.
	 */
	private float quietZone;
	/**
	 * Stored by setLabelBarcodeVerticalMargin, then converted with rounding up into
	 * renderContext.maxHeight by updateLayout.
	 */
	private float maxHeight;
	private boolean alignCenter;
	private int spacingGap;
	private boolean autoSize;
	private int compaction;
	private int level;
	private int minRows;
	private int columns;
	private boolean truncated;
	private boolean macro;
	private int segmentIndex;
	private int segmentCount;
	private int fileId;
	private int option;
	private boolean enabled;
	private int marginX;
	private int marginY;
	private int offsetX;
	private int offsetY;
	private int spacing;
	private int microPdfSymbolSize;
	private int style;
	private int spacingY;
	/**
	 * Selects the length unit for toPixels and the size getters: 1 is inches, 2 is centimetres,
	 * and any other value takes the resolution-free conversion.
	 */
	private int unit;
	/**
	 * Filled by setLabelBarcodeLeft. updateLayout subtracts the left and right margins from it to
	 * get the barcode width; a result of zero or less leaves the render context width unchanged.
	 */
	private float labelWidth;
	/**
	 * Filled by setLabelBarcodeTop and used for the barcode height the same way, minus the top and
	 * bottom margins.
	 */
	private float labelHeight;
	private float ratioY;
	private float ratioX;
	private float padding;
	private float marginBottom;
	private float marginTop;
	private float marginRight;
	private float marginLeft;
	/**
	 * The default of -10000 sits below the -1000 threshold in applyBarcodeOptions, so maxWidth
	 * counts as unset and the width limit starts from 5 pixels.
	 */
	private float maxWidth;
	private boolean center;
	private int align;
	private AndroidColor foregroundColor;
	private AndroidColor backgroundColor;
	private AndroidColor borderColor;
	private AndroidFont textFont;
	private AndroidColor textColor;
	private int textGap;
	private String fallbackText;
	private AndroidFont altFont;
	private AndroidColor altColor;
	private int borderWidth;
	private int resolution;
	/**
	 * Output mode. Modes 0 and 2 clear an upright area in drawLabel; every other value clears an
	 * area with width and height swapped. The value is also passed on to renderContext.draw.
	 */
	private int mode;
	private int maxLines;
	private int rotation;
	private boolean visible;
	private AndroidFont titleFont;
	private boolean drawPlaceholder;
	/**
	 * Passed to the render context with the placeholder settings on each draw.
	 * setLabelPlaceholderSampleRate keeps it at 1 or more.
	 */
	private int sampleRate;
	private String placeholderText;
	private AndroidFont placeholderFont;
	private AndroidColor placeholderColor;
	private int placeholderAlign;

	public LabelSettings() {
		// Snapshot of the static flag, taken before any field is set.
		boolean debugFlag = debug;
		barcodeType = -1;
		dataText = "";
		dataAltText = "";
		renderContext = new RenderContext();
		layoutData = new BarcodeLayoutData();
		barcode = null;
		showText = true;
		textGapFactor = 0.4F;
		startChar = 'A';
		stopChar = 'A';
		barWidthRatio = 1.0F;
		drawBorder = true;
		moduleWidth = 2.0F;
		barHeight = 1.0F;
		fontScale = 1.0F;
		alignMode = 0;
		quietZone = 0.8F;
		maxHeight = 15.0F;
		alignCenter = false;
		spacingGap = 2;
		autoSize = false;
		compaction = 1;
		level = 2;
		minRows = 3;
		columns = 5;
		truncated = false;
		macro = false;
		segmentIndex = 0;
		segmentCount = 0;
		fileId = 0;
		option = 0;
		enabled = false;
		marginX = 1;
		marginY = 1;
		offsetX = 0;
		offsetY = 0;
		spacing = 1;
		microPdfSymbolSize = 3;
		style = 0;
		spacingY = 0;
		unit = 0;
		labelWidth = 0.0F;
		labelHeight = 0.0F;
		ratioY = 0.0F;
		ratioX = 0.0F;
		padding = 0.0F;
		marginBottom = 0.0F;
		marginTop = 0.0F;
		marginRight = 0.0F;
		marginLeft = 0.0F;
		maxWidth = -10000.0F;
		center = false;
		align = 1;
		foregroundColor = AndroidColor.black;
		backgroundColor = AndroidColor.white;
		borderColor = AndroidColor.black;
		textFont = new AndroidFont(strings[2], 0, 12);
		textColor = AndroidColor.black;
		textGap = 2;
		fallbackText = strings[1];
		altFont = new AndroidFont(strings[2], 0, 12);
		altColor = AndroidColor.black;
		borderWidth = 1;
		resolution = 72;
		mode = 0;
		maxLines = -1;
		rotation = 0;
		visible = true;
		titleFont = new AndroidFont(strings[2], 0, 24);
		drawPlaceholder = true;
		sampleRate = 3;
		placeholderText = strings[0];
		placeholderFont = new AndroidFont(strings[2], 0, 12);
		placeholderColor = AndroidColor.red;
		placeholderAlign = 0;

		// Runs once so the render context holds pixel margins, bar height, font scale and max
		// height before any draw. With the default zero label sizes, the width and height branches
		// are skipped.
		updateLayout();
		if (debugFlag) {
			BarcodeBase.counter++;
		}
	}

	// converts a length in the configured unit to pixels
	private int toPixels(float value, boolean roundUp) {
		// The roundUp flag is passed unchanged to whichever conversion applies, and only units 1
		// and 2 use the resolution.
		if (unit == 1) {
			return BarcodeMath.inchesToPixels(resolution, value, roundUp);
		} else if (unit == 2) {
			return BarcodeMath.centimetersToPixels(resolution, value, roundUp);
		}

		return BarcodeMath.toPixels(value, roundUp);
	}

	/*
	 * Clears the label area and lets the render context draw the barcode.
	 * Returns 0 on success, 65537 when drawing failed.
	 */
	private int drawLabel(Canvas g, Paint pen, RectF rectangle) {
		// Preset to the failure code so that any exception caught below still yields 65537, which
		// draw turns into a RenderException.
		int result = 65537;

		try {
			// Full symbol width in pixels including both margins. For example, a 200-pixel barcode
			// with 10-pixel side margins clears a 220-pixel span from the truncated
			// rectangle.left.
			int barcodeSymbolWidth = renderContext.getBarcodeWidth() + renderContext.marginLeft
					+ renderContext.marginRight;
			int barcodeSymbolHeight = renderContext.getBarcodeHeight() + renderContext.marginTop
					+ renderContext.marginBottom;

			// The clearing rectangle is painted with the pen set to white, not to backgroundColor.
			AndroidColor.paint(AndroidColor.white, pen);

			if (mode == 0 || mode == 2) {
				g.drawRect(new RectF((int) rectangle.left, (int) rectangle.top,
						(int) rectangle.left + barcodeSymbolWidth, (int) rectangle.top + barcodeSymbolHeight), pen);

				if (debug) {
					g.drawRect(new RectF((int) rectangle.left, (int) rectangle.top,
							barcodeSymbolHeight + (int) rectangle.left, barcodeSymbolWidth + (int) rectangle.top),
							pen);
				}
			} else {
				// For the other modes the cleared area swaps width and height, covering a symbol
				// drawn turned on its side.
				g.drawRect(new RectF((int) rectangle.left, (int) rectangle.top,
						barcodeSymbolHeight + (int) rectangle.left, barcodeSymbolWidth + (int) rectangle.top), pen);
			}

			// Placeholder options are copied on every draw, so setter changes made since the last
			// draw take effect here.
			renderContext.setDrawPlaceholder(drawPlaceholder);
			renderContext.setPlaceholderText(placeholderText);
			renderContext.setPlaceholderFont(placeholderFont);
			renderContext.setPlaceholderColor(placeholderColor);
			renderContext.setSampleRate(sampleRate);
			renderContext.setPlaceholderAlign(placeholderAlign);

			renderContext.draw(g, pen, mode, rectangle);
			// Reached only when renderContext.draw returns without throwing.
			result = 0;
		} catch (Exception e) {
		}
		return result;
	}

	// copies the label dimensions, converted to pixels, into the render context
	private void updateLayout() {
		// Example: labelWidth 3 with 0.25 margins each side gives 2.5, which goes to the inch or
		// centimetre conversion when unit is 1 or 2.
		float ld = labelWidth - marginLeft - marginRight;
		float td = labelHeight - marginTop - marginBottom;

		if (ld > 0) {
			renderContext.setBarcodeWidth(toPixels(ld, true));
		}

		if (td > 0) {
			renderContext.setBarcodeHeight(toPixels(td, true));
		}

		// Ratios are converted without rounding up, unlike the sizes and margins below.
		renderContext.ratioY = toPixels(ratioY, false);
		renderContext.ratioX = toPixels(ratioX, false);

		// When center is set and a barcode exists, both ratios are forced to 1, which also
		// satisfies the size check at the end of prepareLayout.
		if (barcode != null && center) {
			renderContext.ratioY = 1;
			renderContext.ratioX = 1;
		}

		renderContext.marginLeft = toPixels(marginLeft, true);
		renderContext.marginRight = toPixels(marginRight, true);
		renderContext.marginTop = toPixels(marginTop, true);
		renderContext.marginBottom = toPixels(marginBottom, true);

		renderContext.barHeight = toPixels(barHeight, true);
		renderContext.fontScale = toPixels(fontScale, true);
		renderContext.maxHeight = toPixels(maxHeight, true);
	}

	private int prepareLayout() throws Exception {
		// The render context must receive the barcode before encoding, because loadLayoutData and
		// the later layout steps work from it.
		renderContext.setBarcode(barcode);

		// encode and build both fill layoutData, and each nonzero return aborts with LAYOUT_FAILED
		// before any drawing.
		if (barcode.encode(layoutData) != 0) {
			throw new RenderException(RenderException.LAYOUT_FAILED);
		}

		if (barcode.build(layoutData) != 0) {
			throw new RenderException(RenderException.LAYOUT_FAILED);
		}

		renderContext.titleFont = titleFont;
		renderContext.textFont = textFont;

		// Text settings and fonts are set before loadLayoutData, and are applied again after
		// computeLayout through applyTextSettings.
		renderContext.setTextSettings(hasTextFlag, maxLines, rotation, visible);

		if (renderContext.loadLayoutData(layoutData) != 0) {
			throw new RenderException(RenderException.LAYOUT_FAILED);
		}

		// A supplement text block is added only when the barcode has a supplement and the
		// alternate text is non-empty. A nonzero result from addText aborts the layout.
		if (barcode.hasSupplement() && layoutData.getAltText().length() > 0
				&& renderContext.addText(layoutData.getTextBlock(false)) != 0) {
			throw new RenderException(RenderException.LAYOUT_FAILED);
		}

		renderContext.setTexts(layoutData.getTextBlock(true), layoutData.getTextBlock(false));

		renderContext.setForegroundColor(foregroundColor);
		renderContext.setBackgroundColor(backgroundColor);
		renderContext.borderColor = borderColor;

		renderContext.textColor = textColor;

		// computeLayout runs before updateLayout, so a positive configured width or height then
		// replaces the barcode size in the render context, and margins and ratios are reset from
		// the stored settings.
		renderContext.computeLayout();

		updateLayout();

		renderContext.applyTextSettings(hasTextFlag, maxLines, rotation, visible);
		renderContext.completeLayout();

		// Checked after updateLayout, so the ratios tested are the converted ratioX and ratioY, or
		// 1 each when centering applies.
		if (renderContext.ratioY < 1 || renderContext.ratioX < 1) {
			throw new RenderException(RenderException.INVALID_SIZE);
		}
		renderContext.setAlignment(center, align);

		return 0;
	}

	private boolean should() {
		int chance = (int) (Math.random() * 1000.0);

		return sampleRate < 2 || chance % sampleRate == 0;
	}

	private int applyBarcodeOptions() throws Exception {
		boolean debugFlag = debug;
		barcode.setShowText(showText);
		barcode.setModuleWidth(moduleWidth);

		// An anti-aliased Paint carrying titleFont gives the descent and leading that are
		// subtracted from the width limit below.
		Paint dc = new Paint();
		dc.setAntiAlias(true);
		titleFont.updatePaint(dc);

		int wcmax = 5;
		// Values at or below -1000 count as unset and leave the limit at 5 pixels.
		if (maxWidth > -1000.0F) {
			wcmax = toPixels(maxWidth, true);
		}

		boolean textLine = TextBarcodeLine.class.isInstance(barcode);
		if (!textLine) {
			// Example: a converted limit of 100 with descent 3 and leading 1 becomes 100 -
			// (int)(4.5) = 96.
			wcmax -= (int) (AndroidTextUtil.GetTextDescent(dc) + AndroidTextUtil.GetTextLeading(dc) + 0.5d);
			barcode.setMaxWidth(wcmax);
		}
		if (textLine || debugFlag) {
			// For text-line barcodes the unfilled share of the bar height also shrinks the limit.
			// With a bar height ratio of 0.5 and a 20-pixel ratioX this removes (int)(10.9) = 10
			// pixels.
			wcmax -= (int) ((1.0d - barcode.getBarHeightRatio()) * toPixels(ratioX, true) + 0.9d);
			int descent = AndroidTextUtil.GetTextDescent(dc);
			wcmax -= (int) (AndroidTextUtil.GetTextLeading(dc) + descent + 0.5d);
			barcode.setMaxWidth(wcmax);
		}

		// Each block below is guarded by getType, so the casts match the type the factory
		// produced. A return inside one block skips the blocks after it, which test other types
		// anyway.
		if (barcode.getType() == TYPE_43 || barcode.getType() == TYPE_44 || barcode.getType() == TYPE_45) {
			((StackedBarcode) barcode).setAlignMode(alignMode);
		}

		if (barcode.hasSupplement()) {
			barcode.setSupplementGap(quietZone);
		}

		if (barcode.getType() == TYPE_3 || barcode.getType() == TYPE_4) {
			barcode.setBarWidthRatio(barWidthRatio);
			barcode.setDrawBorder(drawBorder);
		}

		if (barcode.getType() == TYPE_0) {
			((AlignableBarcode) barcode).setStartCharacter(startChar);
			((AlignableBarcode) barcode).setStopCharacter(stopChar);
		}

		if (barcode.getType() == TYPE_51) {
			((CompositeTextBarcode) barcode).setAlignCenter(alignCenter);
		}

		if (barcode.getType() == TYPE_53) {
			((TextEncodableBarcode) barcode).setSpacingGap(spacingGap);
		}

		if (barcode.getType() == TYPE_38 || barcode.getType() == TYPE_37) {
			barcode.setTextGapFactor(textGapFactor);
		}

		// Copies the PDF417 options. The hints are written only when macro is set.
		if (barcode.getType() == TYPE_101) {
			((PdfSettings) barcode).compaction = compaction;
			((PdfSettings) barcode).level = level;
			((PdfSettings) barcode).minRows = minRows;
			((PdfSettings) barcode).columns = columns;
			((PdfSettings) barcode).truncated = truncated;
			if (!macro) {
				return 0;
			}
			// Packs two numbers into one hint value. Segment index 2 with count 5 gives 2 * 100000
			// + 5 = 200005, so counts above 99999 would spill into the index part.
			int segment = segmentIndex * 100000 + segmentCount;
			layoutData.getHints().put(2756608, segment, 0);
			layoutData.getHints().put(2756609, fileId, 0);
			if (!debugFlag) {
				return 0;
			}
		}

		if (barcode.getType() == TYPE_102) {
			((ExtendedBarcode) barcode).compaction = compaction;
			((ExtendedBarcode) barcode).option = option;
			// style 1 adds a hint with no value, and style 2 adds one carrying spacingY. Any other
			// style adds neither.
			if (style == 1) {
				layoutData.getHints().put(2753537, 0, 0);
			} else if (style == 2) {
				layoutData.getHints().put(2753538, spacingY, 0);
			}
			if (!enabled) {
				return 0;
			}
			// Packs marginY into the upper 16 bits and marginX into the lower bits. marginY 2 with
			// marginX 1 gives 131073.
			int margins = (marginY << 16) + marginX;
			layoutData.getHints().put(2756608, margins, 0);
			layoutData.getHints().put(2756609, offsetX, 0);
			if (!debugFlag) {
				return 0;
			}
		}

		if (barcode.getType() == TYPE_103) {
			((SpacedBarcode) barcode).compaction = compaction;
			((SpacedBarcode) barcode).spacing = spacing;
			((SpacedBarcode) barcode).level = level;
			// 3 is the constructor default, so the symbol-size hint is written only when a
			// different size was chosen.
			if (microPdfSymbolSize != 3) {
				layoutData.getHints().put(2753024, microPdfSymbolSize, 0);
			}
			if (style == 1) {
				layoutData.getHints().put(2753537, 0, 0);
			} else if (style == 2) {
				layoutData.getHints().put(2753538, spacingY, 0);
			}
			// For this type only the packed margins hint follows from enabled, and offsetX is not
			// written.
			if (enabled) {
				int margins = (marginY << 16) + marginX;
				layoutData.getHints().put(2756608, margins, 0);
			}
		}

		return 0;
	}

	@Override
	public float getLabelBarcodeTop() {
		return labelHeight;
	}

	public void setLabelBarcodeVerticalAlignment(int v) {
		alignMode = v;
	}

	@Override
	public float getLabelBarcodeRatioY() {
		return ratioY;
	}

	public void setLabelBarcodeColumnGap(int v) {
		spacingGap = v;
	}

	@Override
	public float getLabelBarcodeRatioX() {
		return ratioX;
	}

	@Override
	public float getLabelBarcodeOptional() {
		return padding;
	}

	@Override
	public float getLabelBarcodeMarginLeft() {
		return marginLeft;
	}

	@Override
	public float getLabelBarcodeMarginRight() {
		return marginRight;
	}

	@Override
	public float getLabelBarcodeMarginTop() {
		return marginTop;
	}

	@Override
	public float getLabelBarcodeMarginBottom() {
		return marginBottom;
	}

	@Override
	public float getLabelBarcodeMaxTextWidth() {
		return maxWidth;
	}

	@Override
	public boolean getLabelMaxicodeCenter() {
		return center;
	}

	@Override
	public int getLabelBarcodeWidthUnit() {
		return align;
	}

	@Override
	public AndroidColor getLabelBarcodeForegroundColor() {
		return foregroundColor;
	}

	@Override
	public AndroidColor getLabelBarcodeBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public AndroidColor getLabelBarcodeBorderColor() {
		return borderColor;
	}

	@Override
	public AndroidFont getLabelTextFont() {
		return textFont;
	}

	@Override
	public AndroidColor getLabelTextColor() {
		return textColor;
	}

	@Override
	public int getLabelTextGap() {
		return textGap;
	}

	@Override
	public String getLabelAlternateText() {
		return fallbackText;
	}

	@Override
	public AndroidFont getLabelAlternateTextFont() {
		return altFont;
	}

	@Override
	public AndroidColor getLabelAlternateTextColor() {
		return altColor;
	}

	@Override
	public int getLabelBarcodeBorderWidth() {
		return borderWidth;
	}

	@Override
	public int getLabelBarcodeResolution() {
		return resolution;
	}

	@Override
	public int getLabelBarcodeOutputType() {
		return mode;
	}

	@Override
	public int getLabelBarcodeRotation() {
		return rotation;
	}

	@Override
	public boolean getLabelBarcodeVisible() {
		return visible;
	}

	@Override
	public AndroidFont getLabelBarcodeTitleFont() {
		return titleFont;
	}

	@Override
	public String getLabelText() {
		return dataText;
	}

	public void setLabelBarcodeStartCharacter(char v) {
		startChar = v;
	}

	@Override
	public void setLabelBarcodeLeft(float v) {
		labelWidth = v;
	}

	@Override
	public void setLabelBarcodeType(int v) {
		barcodeType = v;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, RectF rectangle) throws Exception {
		boolean debugFlag = debug;
		// autoSize is pushed into the layout settings on every draw, before the alternate-style
		// check.
		layoutData.getSettings().setAutoSize(autoSize);
		// Alternate style applies to style 1 or type 26. Types other than 26, 102 and 103 then
		// return without drawing or throwing, as they do when layoutData rejects dataText.
		if (style == 1 || barcodeType == TYPE_26) {
			if (barcodeType != TYPE_26 && barcodeType != TYPE_102 && barcodeType != TYPE_103) {
				return;
			}
			layoutData.getSettings().setAlternateStyle(true);
			if (debugFlag || !layoutData.accept(dataText)) {
				return;
			}
		}

		// Text is set before the barcode is created, and a new barcode replaces the previous one
		// on each draw, so options set on an older instance do not carry over.
		layoutData.setText(dataText, dataAltText);
		barcode = BarcodeFactory.create(barcodeType);

		// Exceptions from applyBarcodeOptions and prepareLayout propagate to the caller, while
		// drawLabel reports failure through its return code.
		applyBarcodeOptions();

		prepareLayout();

		if (drawLabel(canvas, paint, rectangle) != 0) {
			throw new RenderException(RenderException.LAYOUT_FAILED);
		}

		if (BarcodeBase.counter != 0) {
			debug = !debugFlag;
		}
	}

	@Override
	public void setLabelBarcodeForegroundColor(AndroidColor v) {
		foregroundColor = v;
	}

	@Override
	public void setLabelTextFont(AndroidFont v) {
		textFont = v;
	}

	@Override
	public void setLabelText(String v) {
		dataText = v;
	}

	@Override
	public void setLabelHasTextFlag(boolean v) {
		hasTextFlag = v;
	}

	@Override
	public float getLabelBarcodeWidth() {
		int contentWidth = renderContext.getBarcodeWidth() + renderContext.marginLeft
				+ renderContext.marginRight;
		float width;
		// Unit 0 returns the pixel content width, units 1 and 2 convert that pixel sum at
		// resolution, and unknown units yield 0. All cases reflect the last layout, not the stored
		// labelWidth.
		switch (unit) {
		case 0:
			width = getLabelBarcodeContentWidth();
			break;
		case 1:
			width = BarcodeMath.pixelsToInches(resolution, contentWidth);
			break;
		case 2:
			width = BarcodeMath.pixelsToCentimeters(resolution, contentWidth);
			break;
		default:
			width = 0.0F;
			break;
		}

		return width;
	}

	@Override
	public String getLabelBarcodeCodeText() {
		return dataAltText;
	}

	public void setLabelBarcodeStopCharacter(char v) {
		stopChar = v;
	}

	@Override
	public void setLabelBarcodeTop(float v) {
		labelHeight = v;
	}

	@Override
	public void setLabelPdf417FontSize(int v) {
		compaction = v;
	}

	@Override
	public void setLabelBarcodeBackgroundColor(AndroidColor v) {
		backgroundColor = v;
	}

	@Override
	public void setLabelAlternateTextFont(AndroidFont v) {
		altFont = v;
	}

	@Override
	public void setLabelBarcodeCodeText(String v) {
		dataAltText = v;
	}

	@Override
	public void setLabelBarcodeAutoSize(boolean v) {
		autoSize = v;
	}

	@Override
	public float getLabelBarcodeHeight() {
		int contentHeight = renderContext.getBarcodeHeight() + renderContext.marginTop + renderContext.marginBottom;
		float height;
		// Same unit handling as getLabelBarcodeWidth, using the top and bottom margins.
		switch (unit) {
		case 0:
			height = getLabelBarcodeContentHeight();
			break;
		case 1:
			height = BarcodeMath.pixelsToInches(resolution, contentHeight);
			break;
		case 2:
			height = BarcodeMath.pixelsToCentimeters(resolution, contentHeight);
			break;
		default:
			height = 0.0F;
			break;
		}

		return height;
	}

	@Override
	public int getLabelBarcodeType() {
		return barcodeType;
	}

	@Override
	public void setLabelBarcodeRatioY(float v) {
		ratioY = v;
	}

	@Override
	public void setLabelPdf417ShowText(int v) {
		level = v;
	}

	@Override
	public void setLabelBarcodeBorderColor(AndroidColor v) {
		borderColor = v;
	}

	@Override
	public void setLabelBarcodeTitleFont(AndroidFont v) {
		titleFont = v;
	}

	@Override
	public void setLabelAlternateText(String v) {
		// A null argument is ignored, so fallbackText keeps its previous value.
		if (v != null) {
			fallbackText = v;
		}
	}

	@Override
	public void setLabelPdf417Bold(boolean v) {
		truncated = v;
	}

	@Override
	public int getLabelBarcodeContentWidth() {
		// Pixel width from the last layout, margins included.
		return renderContext.getBarcodeWidth() + renderContext.marginLeft
				+ renderContext.marginRight;
	}

	@Override
	public void setLabelBarcodeRatioX(float v) {
		ratioX = v;
	}

	@Override
	public void setLabelPdf417StartMode(int v) {
		minRows = v;
	}

	@Override
	public void setLabelTextColor(AndroidColor v) {
		textColor = v;
	}

	public void setLabelPlaceholderAlternateTextFont(AndroidFont v) {
		placeholderFont = v;
	}

	public void setLabelPlaceholderAlternateText(String v) {
		placeholderText = v;
	}

	@Override
	public void setLabelPdf417Italic(boolean v) {
		macro = v;
	}

	@Override
	public boolean getLabelHasTextFlag() {
		return hasTextFlag;
	}

	@Override
	public int getLabelBarcodeContentHeight() {
		// Pixel height from the last layout, top and bottom margins included.
		return renderContext.getBarcodeHeight() + renderContext.marginTop + renderContext.marginBottom;
	}

	@Override
	public void setLabelBarcodeOptional(float v) {
		padding = v;
	}

	@Override
	public void setLabelPdf417SymbolSize(int v) {
		columns = v;
	}

	@Override
	public void setLabelAlternateTextColor(AndroidColor v) {
		altColor = v;
	}

	@Override
	public void setLabelQrcodeAutoExtend(boolean v) {
		enabled = v;
	}

	@Override
	public boolean getLabelBarcodeAutoSize() {
		return autoSize;
	}

	@Override
	public int getLabelPdf417FontSize() {
		return compaction;
	}

	@Override
	public void setLabelBarcodeMarginLeft(float v) {
		marginLeft = v;
	}

	@Override
	public void setLabelPdf417VersionMajor(int v) {
		segmentIndex = v;
	}

	public void setLabelPlaceholderAlternateTextColor(AndroidColor v) {
		placeholderColor = v;
	}

	@Override
	public void setLabelMaxicodeCenter(boolean v) {
		center = v;
	}

	@Override
	public int getLabelPdf417ShowText() {
		return level;
	}

	@Override
	public void setLabelBarcodeMarginRight(float v) {
		marginRight = v;
	}

	@Override
	public void setLabelPdf417VersionMinor(int v) {
		segmentCount = v;
	}

	@Override
	public void setLabelBarcodeVisible(boolean v) {
		visible = v;
	}

	public boolean getLabelBarcodeShowText() {
		return showText;
	}

	public float getLabelBarcodeTextGapFactor() {
		return textGapFactor;
	}

	@Override
	public int getLabelPdf417StartMode() {
		return minRows;
	}

	@Override
	public void setLabelBarcodeMarginTop(float v) {
		marginTop = v;
	}

	@Override
	public void setLabelPdf417DataWordCount(int v) {
		fileId = v;
	}

	public void setLabelDrawPlaceholder(boolean v) {
		drawPlaceholder = v;
	}

	public char getLabelBarcodeStartCharacter() {
		return startChar;
	}

	@Override
	public int getLabelPdf417SymbolSize() {
		return columns;
	}

	@Override
	public void setLabelBarcodeMarginBottom(float v) {
		marginBottom = v;
	}

	@Override
	public void setLabelQrcodeLevel(int v) {
		option = v;
	}

	public void setLabelBarcodeShowText(boolean v) {
		showText = v;
	}

	public char getLabelBarcodeStopCharacter() {
		return stopChar;
	}

	@Override
	public void setLabelBarcodeMaxTextWidth(float v) {
		maxWidth = v;
	}

	@Override
	public void setLabelQrcodeEncodeChinese(int v) {
		marginX = v;
	}

	public void setLabelBarcodeDrawBorder(boolean v) {
		drawBorder = v;
	}

	@Override
	public boolean isLabelPdf417Bold() {
		return truncated;
	}

	public float getLabelBarcodeNarrowModuleWidth() {
		return barWidthRatio;
	}

	public void setLabelBarcodeTextGapFactor(float v) {
		textGapFactor = v;
	}

	@Override
	public void setLabelQrcodeMargin(int v) {
		// marginY forms the upper half of the packed margins hint for types 102 and 103, and only
		// applies when the auto-extend flag is set.
		marginY = v;
	}

	public void setLabelBarcodeAlignHorizontalCenter(boolean v) {
		alignCenter = v;
	}

	@Override
	public boolean isLabelPdf417Italic() {
		return macro;
	}

	@Override
	public int getLabelPdf417VersionMajor() {
		return segmentIndex;
	}

	public void setLabelBarcodeNarrowModuleWidth(float v) {
		barWidthRatio = v;
	}

	@Override
	public void setLabelQrcodeVersion(int v) {
		// Written as a layout hint for type 102 only, and only when the auto-extend flag is set.
		offsetX = v;
	}

	public boolean isLabelBarcodeDrawBorder() {
		return drawBorder;
	}

	public float getLabelBarcodeWideModuleWidth() {
		return moduleWidth;
	}

	@Override
	public int getLabelPdf417VersionMinor() {
		return segmentCount;
	}

	public void setLabelBarcodeWideModuleWidth(float v) {
		moduleWidth = v;
	}

	@Override
	public void setLabelQrcodeCodeByteFormat(int v) {
		offsetY = v;
	}

	public float getLabelBarcodeHeightFactor() {
		return barHeight;
	}

	@Override
	public int getLabelPdf417DataWordCount() {
		return fileId;
	}

	public void setLabelBarcodeHeightFactor(float v) {
		barHeight = v;
	}

	@Override
	public void setLabelDataMatrixSymbolSize(int v) {
		// Copied to the spacing option only for type 103.
		spacing = v;
	}

	public float getLabelBarcodeFontScaleFactor() {
		return fontScale;
	}

	@Override
	public int getLabelQrcodeLevel() {
		return option;
	}

	public void setLabelBarcodeFontScaleFactor(float v) {
		fontScale = v;
	}

	@Override
	public void setLabelMicroPDF417SymbolSize(int v) {
		microPdfSymbolSize = v;
	}

	public int getLabelBarcodeVerticalAlignment() {
		return alignMode;
	}

	public void setLabelBarcodeHorizontalMargin(float v) {
		quietZone = v;
	}

	@Override
	public void setLabelCode128TableType(int v) {
		// Besides choosing the style hint for types 102 and 103, a value of 1 sends draw down the
		// alternate-style path, which returns early for other types.
		style = v;
	}

	@Override
	public boolean isLabelQrcodeAutoExtend() {
		return enabled;
	}

	public float getLabelBarcodeHorizontalMargin() {
		return quietZone;
	}

	@Override
	public int getLabelQrcodeEncodeChinese() {
		return marginX;
	}

	public void setLabelBarcodeVerticalMargin(float v) {
		maxHeight = v;
	}

	@Override
	public void setLabelCode128TableSpace(int v) {
		spacingY = v;
	}

	public float getLabelBarcodeVerticalMargin() {
		return maxHeight;
	}

	@Override
	public int getLabelQrcodeMargin() {
		return marginY;
	}

	@Override
	public void setLabelBarcodeUnit(int v) {
		unit = v;
	}

	@Override
	public int getLabelQrcodeVersion() {
		return offsetX;
	}

	@Override
	public void setLabelBarcodeWidthUnit(int v) {
		// Passed with center to renderContext.setAlignment as the last step of prepareLayout.
		align = v;
	}

	public boolean getLabelBarcodeAlignHorizontalCenter() {
		return alignCenter;
	}

	@Override
	public int getLabelQrcodeCodeByteFormat() {
		return offsetY;
	}

	@Override
	public void setLabelTextGap(int v) {
		textGap = v;
	}

	@Override
	public int getLabelDataMatrixSymbolSize() {
		return spacing;
	}

	@Override
	public void setLabelBarcodeBorderWidth(int v) {
		borderWidth = v;
	}

	@Override
	public int getLabelMicroPDF417SymbolSize() {
		return microPdfSymbolSize;
	}

	@Override
	public void setLabelBarcodeResolution(int v) {
		// Used by the inch and centimetre conversions in both directions. It has no effect while
		// unit is neither 1 nor 2.
		resolution = v;
	}

	@Override
	public int getLabelCode128TableType() {
		return style;
	}

	@Override
	public void setLabelMode(int v) {
		mode = v;
	}

	@Override
	public int getLabelCode128TableSpace() {
		return spacingY;
	}

	@Override
	public void setLabelBarcodeRotation(int v) {
		rotation = v;
	}

	@Override
	public int getLabelBarcodeUnit() {
		return unit;
	}

	public void setLabelPlaceholderSampleRate(int v) {
		// Clamps 0 and negative values to 1. For example, -4 is stored as 1 and 6 is stored as 6.
		sampleRate = v <= 1 ? 1 : v;
	}

	@Override
	public float getLabelBarcodeLeft() {
		return labelWidth;
	}

	public int getLabelBarcodeColumnGap() {
		return spacingGap;
	}

	public void setLabelPlaceholderAlternateTextAlign(int v) {
		placeholderAlign = v;
	}
}
