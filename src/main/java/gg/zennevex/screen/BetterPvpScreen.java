/*
 * Shows a centred, fading settings panel with four tabs. The tabs edit the shared CONFIG object,
 * change client options reached through class_310.method_1551().field_1690, or show live stats
 * read from field_1724. rebuildWidgets discards and recreates the widget set whenever the tab,
 * sidebar state or profile slot changes, and hands off to one builder per tab. method_25394
 * repaints the panel frame and the per-tab text every frame from the current fields. Widgets reach
 * their values through small getter and setter lambdas, so one widget class serves many fields.
 * method_25393 raises transitionProgress on each call; a close request only sets closing, after
 * which the fade runs down, CONFIG is saved and parent is passed to method_1507.
 */
package gg.zennevex.screen;

import gg.zennevex.BetterPvp;
import gg.zennevex.config.BetterPvpConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_746;

import static gg.zennevex.BetterPvp.CONFIG;

public final class BetterPvpScreen extends class_437 {
	/**
	 * Fixed size in pixels whatever the screen size. Every widget and text position below is a
	 * hard-coded offset from the centred corner, so changing these means rechecking those offsets,
	 * e.g. the profile row sits at top + 455 - 96 and the status text at bottom - 42.
	 */
	private static final int PANEL_WIDTH    = 640;
	private static final int PANEL_HEIGHT   = 455;

	// panel, text and checkbox colours (ARGB)
	private static final int PANEL_BG       = 0xF20B0F18;
	/**
	 * method_25394 passes the edge and inner outline colours through withAlpha, which scales their
	 * full 0xFF alpha by progress. Widgets use these constants unscaled, so only the panel frame
	 * and its text fade.
	 */
	private static final int PANEL_EDGE     = 0xFF0E1118;
	private static final int PANEL_INNER    = 0xFF20242D;
	private static final int SIDEBAR_BG     = 0xFF111723;
	private static final int TEXT_NORMAL    = 0xFFE6E6E6;
	private static final int TEXT_DIM       = 0xFF7A7E86;
	private static final int TEXT_ACCENT    = 0xFF89D6FF;
	private static final int CHECK_OFF      = 0xFF4A4E57;
	private static final int CHECK_ON       = 0xFF89D6FF;
	/**
	 * Width of the sidebar strip. When sidebarOpen is set, contentLeft adds this width plus an 18
	 * pixel margin, which pushes all tab content 124 pixels to the right.
	 */
	private static final int SIDEBAR_WIDTH  = 106;

	/**
	 * Passed to method_1507 once the closing fade reaches zero, so finishing a close goes back to
	 * the screen this panel was built with.
	 */
	private final class_437 parent;
	/**
	 * Emptied at the start of each rebuildWidgets call, then filled with one TabButton per Tab,
	 * but only while the sidebar is open.
	 */
	private final List<TabButton> tabButtons = new ArrayList<>();

	// profile slot state for the save/load controls on the settings tab
	private int selectedProfileIndex;
	/**
	 * Drawn every frame just above the bottom line. Actions only overwrite it, so the last message
	 * stays until the next tab switch, sidebar toggle or profile action.
	 */
	private String statusText   = "Use the sidebar to switch tabs";
	/**
	 * Fade level, starting at 0 so the panel fades in. method_25393 keeps it within 0 to 1, and
	 * method_25394 clamps it again before use.
	 */
	private float transitionProgress;
	/**
	 * One-way flag that nothing in this class resets, so once it is set every later method_25393
	 * call moves the fade down.
	 */
	private boolean closing;
	/**
	 * Starts false, so the first build shows no tab buttons and uses the wider layout until
	 * MenuButton or the Sidebar Open row flips it.
	 */
	private boolean sidebarOpen;
	/**
	 * Picks both the builder in rebuildWidgets and the text block in method_25394; starts on MAIN.
	 */
	private Tab activeTab       = Tab.MAIN;

	public BetterPvpScreen(class_437 parent) {
		// Title text passed to the superclass; the heading drawn in method_25394 is a separate
		// string.
		super(class_2561.method_43470("betterhitreg+"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// rebuildWidgets reads field_22789 and field_22790 through panelLeft and panelTop, so each
		// call here lays the panel out for the current values.
		this.rebuildWidgets();
	}

	// rebuilds all widgets for the current tab and sidebar state
	private void rebuildWidgets() {
		// method_37067 runs before anything is added and tabButtons is emptied. Repeated rebuilds
		// after clicks therefore start from an empty set rather than stacking copies.
		this.method_37067();
		this.tabButtons.clear();

		int left    = this.panelLeft();
		int top     = this.panelTop();
		// Tab buttons start 56 below the panel top and step 24 apart. With four tabs they sit at
		// top + 56, 80, 104 and 128, inside the sidebar strip that begins at top + 44.
		int tabY    = top + 56;

		// The menu and close buttons are added on every tab and in both sidebar states.
		this.method_37063(new MenuButton(left + 10, top + 10));
		this.method_37063(new CloseButton(left + PANEL_WIDTH - 28, top + 10));
		if (this.sidebarOpen) {
			for (Tab tab : Tab.values()) {
				TabButton button = new TabButton(left + 12, tabY, tab);
				// method_37063 returns the widget it is given, which is why its result can be
				// stored straight into tabButtons.
				this.tabButtons.add(this.method_37063(button));
				tabY += 24;
			}
		}

		// Each Tab constant has its own builder. A new constant needs a case here and a branch in
		// method_25394, which sends any tab not matched earlier to renderSettingsTab.
		switch (this.activeTab) {
			case MAIN      -> this.buildMainTab();
			case PLAYER    -> this.buildPlayerTab();
			case GAME      -> this.buildGameTab();
			case SETTINGS  -> this.buildSettingsTab();
		}
	}

	// main tab widgets — all module/render toggles in two columns
	private void buildMainTab() {
		int left    = this.contentLeft();
		int top     = this.panelTop();
		int col1    = left;
		// The second-column offset and the row width both shrink when the sidebar is open. Closed,
		// the right column runs from content + 306 to + 558; open, from + 226 to + 420, so both
		// fit inside the 640 panel.
		int col2    = left + this.mainColumnGap();
		int rowW    = this.mainRowWidth();
		// Rows start 78 below the panel top, under the Utility and Render headings at top + 62,
		// and step 23. Twelve rows put the last one at top + 331.
		int y       = top + 78;

		// Each toggle gets an action that flips one CONFIG boolean and a getter that reads it
		// back. The getter is polled every frame, so the checkbox follows the field even if
		// something else changes it.
		this.method_37063(new ToggleEntry(col1, y, rowW, "Safe Reqs Only",       () -> CONFIG.safeHitsOnly         = !CONFIG.safeHitsOnly,         () -> CONFIG.safeHitsOnly));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Enable Hitreg",         () -> CONFIG.enableHitreg         = !CONFIG.enableHitreg,         () -> CONFIG.enableHitreg));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Ignore Shield Holders", () -> CONFIG.ignoreShieldHolders = !CONFIG.ignoreShieldHolders,  () -> CONFIG.ignoreShieldHolders));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Hide Other Fights",     () -> CONFIG.hideOtherFights     = !CONFIG.hideOtherFights,     () -> CONFIG.hideOtherFights));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Mute Other Fights",     () -> CONFIG.muteOtherFights     = !CONFIG.muteOtherFights,     () -> CONFIG.muteOtherFights));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Hide Animations",       () -> CONFIG.hideAnimations      = !CONFIG.hideAnimations,      () -> CONFIG.hideAnimations));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Combat Status HUD",     () -> CONFIG.showCombatStatus    = !CONFIG.showCombatStatus,    () -> CONFIG.showCombatStatus));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Hide Armor",            () -> CONFIG.hideArmor           = !CONFIG.hideArmor,           () -> CONFIG.hideArmor));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Attack Timing HUD",     () -> CONFIG.showAttackTimingHud = !CONFIG.showAttackTimingHud, () -> CONFIG.showAttackTimingHud));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Hide All Particles",    () -> CONFIG.hideAllParticles    = !CONFIG.hideAllParticles,    () -> CONFIG.hideAllParticles));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Hide Hit Particles",    () -> CONFIG.hideHitParticles    = !CONFIG.hideHitParticles,    () -> CONFIG.hideHitParticles));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Hide Other Particles",  () -> CONFIG.hideOtherParticles  = !CONFIG.hideOtherParticles,  () -> CONFIG.hideOtherParticles));
		y += 23;
		// Sliders sit 2 pixels lower than the toggle rows that share their y.
		this.method_37063(new ThresholdSlider(col1, y + 2, rowW, 18));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Always Hit Particles",  () -> CONFIG.alwaysHitParticles  = !CONFIG.alwaysHitParticles,  () -> CONFIG.alwaysHitParticles));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "No Hurt Cam",           () -> CONFIG.noHurtCam           = !CONFIG.noHurtCam,           () -> CONFIG.noHurtCam));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Render Target Hitbox",  () -> CONFIG.renderTargetHitbox  = !CONFIG.renderTargetHitbox,  () -> CONFIG.renderTargetHitbox));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Hide Fire Overlay",     () -> CONFIG.hideFireOverlay     = !CONFIG.hideFireOverlay,     () -> CONFIG.hideFireOverlay));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Render Target Cross",   () -> CONFIG.renderTargetCross   = !CONFIG.renderTargetCross,   () -> CONFIG.renderTargetCross));
		y += 23;
		this.method_37063(new ToggleEntry(col1, y, rowW, "Predictive Hit Feedback", () -> CONFIG.predictiveHitFeedback = !CONFIG.predictiveHitFeedback, () -> CONFIG.predictiveHitFeedback));
		this.method_37063(new ToggleEntry(col2, y, rowW, "Render Reach Ring",     () -> CONFIG.renderReachRing     = !CONFIG.renderReachRing,     () -> CONFIG.renderReachRing));
		y += 23;
		this.method_37063(new HueSlider(col1, y + 2, rowW, 18));
		// ValueSlider reads glintSpeed only when it is built, and writes it back through the
		// setter clamped to 0 to 1.
		this.method_37063(new ValueSlider(col2, y + 2, rowW, 18, "Glint Speed", () -> CONFIG.glintSpeed, value -> CONFIG.glintSpeed = value));
		y += 23;
		this.method_37063(new ValueSlider(col1, y + 2, rowW, 18, "Glint Strength", () -> CONFIG.glintStrength, value -> CONFIG.glintStrength = value));
	}

	private void buildPlayerTab() {
		int top = this.panelTop();
		// Only one widget here; the stats around it are text drawn by renderPlayerTab. The slider
		// at top + 188 sits below the last stat line at top + 156.
		this.method_37063(new FovSlider(this.contentLeft(), top + 188, this.playerSectionWidth(), 18));
	}

	private void buildGameTab() {
		int left = this.contentLeft();
		int top = this.panelTop();
		// Uses the same gap as the player stat columns, so the two slider columns line up with the
		// text columns on the player tab.
		int col2 = left + this.playerInfoGap();
		int width = this.playerSectionWidth();
		int y = top + 96;

		// Brightness is the only slider mapped through min and max. With 0 and 1 as passed here,
		// normalize and denormalize reduce to clamps, and the readout shows the value times 100
		// without a percent sign.
		this.method_37063(new IntegerOptionSlider(left, y, width, 18, "Brightness",
			() -> class_310.method_1551().field_1690.method_42473().method_41753(),
			value -> class_310.method_1551().field_1690.method_42473().method_41748(value),
			0.0D, 1.0D, false));
		// The other option sliders use their values directly as 0 to 1 positions, read when built
		// and written back through method_41748.
		this.method_37063(new DoubleOptionSlider(col2, y, width, 18, "FOV Effects",
			() -> class_310.method_1551().field_1690.method_42454().method_41753(),
			value -> class_310.method_1551().field_1690.method_42454().method_41748(value)));
		y += 28;
		this.method_37063(new DoubleOptionSlider(left, y, width, 18, "Distortion",
			() -> class_310.method_1551().field_1690.method_42453().method_41753(),
			value -> class_310.method_1551().field_1690.method_42453().method_41748(value)));
		this.method_37063(new DoubleOptionSlider(col2, y, width, 18, "Darkness",
			() -> class_310.method_1551().field_1690.method_42472().method_41753(),
			value -> class_310.method_1551().field_1690.method_42472().method_41748(value)));
		y += 28;
		this.method_37063(new DoubleOptionSlider(left, y, width, 18, "Damage Tilt",
			() -> class_310.method_1551().field_1690.method_48974().method_41753(),
			value -> class_310.method_1551().field_1690.method_48974().method_41748(value)));
	}

	// settings tab — sidebar toggle + profile controls
	private void buildSettingsTab() {
		int left    = this.contentLeft();
		int top     = this.panelTop();
		int y       = top + 96;

		// sidebarOpen belongs to this screen, but routing it through ToggleEntry means each click
		// still triggers CONFIG.save.
		this.method_37063(new ToggleEntry(left, y, this.settingsRowWidth(), "Sidebar Open", this::toggleSidebar, () -> this.sidebarOpen));
		y += 23;
		// Menu Fade Speed can be set as low as 0. method_25393 floors the step at 0.05, so the
		// fade still finishes.
		this.method_37063(new ValueSlider(left, y + 2, this.settingsRowWidth(), 18, "Menu Fade Speed", () -> CONFIG.menuFadeSpeed, value -> CONFIG.menuFadeSpeed = value));

		// 455 - 96 puts the profile row 359 below the panel top, above the status text at bottom -
		// 42 and the attribution at bottom - 24.
		int profileRowY = top + PANEL_HEIGHT - 72 - 24;
		this.method_37063(new ActionButton(left, profileRowY, 22, "<", this::previousProfile));
		// The middle button gets a null action, so it only shows the slot label. That label is
		// fixed when the widget is built, which is why slot changes rebuild the widgets.
		this.method_37063(new ActionButton(left + 26, profileRowY, 96, this.currentProfileLabel(), null));
		this.method_37063(new ActionButton(left + 126, profileRowY, 22, ">", this::nextProfile));
		this.method_37063(new ActionButton(left + 170, profileRowY, 68, "Save", this::saveProfile));
		this.method_37063(new ActionButton(left + 244, profileRowY, 68, "Load", this::loadProfile));
		this.method_37063(new ActionButton(left + 318, profileRowY, 78, "Export", this::exportProfile));
	}

	@Override
	public void method_25419() {
		// Only flags the fade-out; the screen switch and CONFIG.save happen later in method_25393.
		// Repeated requests while already closing change nothing.
		if (!this.closing) {
			this.closing = true;
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25393() {
		super.method_25393();

		// menuFadeSpeed is the step per call. At 0.1 a full fade takes 10 calls; at anything up to
		// 0.05, including 0, it takes 20.
		float speed = (float) Math.max(0.05D, CONFIG.menuFadeSpeed);
		if (this.closing) {
			// The return below is reached even before zero, so a closing screen never fades back
			// in.
			this.transitionProgress = Math.max(0.0F, this.transitionProgress - speed);
			// When field_22787 is null, progress just stays at zero and nothing further happens.
			if (this.transitionProgress <= 0.0F && this.field_22787 != null) {
				// CONFIG is saved on the same call that passes parent to method_1507, once the
				// fade has fully run down.
				CONFIG.save();
				this.field_22787.method_1507(this.parent);
			}
			return;
		}

		this.transitionProgress = Math.min(1.0F, this.transitionProgress + speed);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		// Clamped again so the alpha values below can never go negative or above 255.
		float progress = Math.max(0.0F, Math.min(1.0F, this.transitionProgress));
		// Backdrop alpha peaks at 122; at progress 0.5 it is 61. That value is then shifted into
		// the top byte over a near-black colour.
		int backdropAlpha = Math.max(0, Math.min(255, Math.round(122.0F * progress)));
		int panelAlpha = Math.max(0, Math.min(255, Math.round(242.0F * progress)));

		context.method_25294(0, 0, this.field_22789, this.field_22790, (backdropAlpha << 24) | 0x0004060A);

		// panel background and borders
		int left    = this.panelLeft();
		int top     = this.panelTop();
		int right   = left + PANEL_WIDTH;
		int bottom  = top + PANEL_HEIGHT;

		// 242 is 0xF2, so this colour equals withAlpha(PANEL_BG, progress); at progress 1 it is
		// exactly PANEL_BG.
		context.method_25294(left, top, right, bottom, (panelAlpha << 24) | 0x000B0F18);
		context.method_49601(left, top, PANEL_WIDTH, PANEL_HEIGHT, withAlpha(PANEL_EDGE, progress));
		context.method_49601(left + 1, top + 1, PANEL_WIDTH - 2, PANEL_HEIGHT - 2, withAlpha(PANEL_INNER, progress));

		// sidebar strip on the left for tab navigation
		if (this.sidebarOpen) {
			// The strip spans top + 44 to bottom - 36, a height of 455 - 80 = 375. The outline on
			// the next line is given the same height.
			context.method_25294(left + 8, top + 44, left + 8 + SIDEBAR_WIDTH, bottom - 36, withAlpha(SIDEBAR_BG, progress));
			context.method_49601(left + 8, top + 44, SIDEBAR_WIDTH, bottom - top - 80, withAlpha(CHECK_OFF, progress));
		}

		// The title is centred on the whole screen width rather than the panel; the two match
		// because the panel is itself centred.
		context.method_27534(this.field_22793, class_2561.method_43470("betterhitreg+ v1.0.5"), this.field_22789 / 2, top + 14, withAlpha(TEXT_ACCENT, progress));
		// The heading is drawn at the content edge, so it moves right along with the sidebar.
		context.method_27535(this.field_22793, class_2561.method_43470(this.activeTab.label), this.contentLeft(), top + 40, withAlpha(TEXT_NORMAL, progress));
		// A 3-pixel rule under the heading, running from 62 to 309 pixels past the content edge.
		context.method_25294(this.contentLeft() + 62, top + 48, this.contentLeft() + 309, top + 51, withAlpha(0xFF35363A, progress));

		if (this.activeTab == Tab.MAIN) {
			context.method_27535(this.field_22793, class_2561.method_43470("Utility"), this.contentLeft(), top + 62, withAlpha(TEXT_DIM, progress));
			context.method_27535(this.field_22793, class_2561.method_43470("Render"), this.contentLeft() + this.mainColumnGap(), top + 62, withAlpha(TEXT_DIM, progress));
		} else if (this.activeTab == Tab.PLAYER) {
			this.renderPlayerTab(context, this.contentLeft(), top, progress);
		} else if (this.activeTab == Tab.GAME) {
			this.renderGameTab(context, this.contentLeft(), top, progress);
		} else {
			this.renderSettingsTab(context, this.contentLeft(), top, progress);
		}

		// status text just above the bottom bar
		context.method_27535(this.field_22793, class_2561.method_43470(this.statusText), this.contentLeft(), bottom - 42, withAlpha(TEXT_DIM, progress));

		// bottom bar attribution line
		context.method_27534(this.field_22793, class_2561.method_43470("Made by sample_dev . betterhitreg+ . 1.21.11"), this.field_22789 / 2, bottom - 24, withAlpha(0xFF4E5157, progress));

		// At progress 0, as on the first frame before any tick, the superclass call is skipped, so
		// widgets never appear ahead of the faded-in panel.
		if (progress > 0.0F) {
			super.method_25394(context, mouseX, mouseY, deltaTicks);
		}
	}

	private void renderPlayerTab(class_332 context, int left, int top, float progress) {
		// field_1724 is read only when field_22787 exists. A null player, as outside a world,
		// gives a short message instead of stats.
		class_746 player = this.field_22787 == null ? null : this.field_22787.field_1724;
		context.method_27535(this.field_22793, class_2561.method_43470("Player"), left, top + 62, withAlpha(TEXT_DIM, progress));
		if (player == null) {
			context.method_27535(this.field_22793, class_2561.method_43470("Join a world to view player stats"), left, top + 90, withAlpha(TEXT_NORMAL, progress));
			return;
		}

		context.method_27535(this.field_22793, class_2561.method_43470("Hunger: " + player.method_7344().method_7586() + "/20"), left, top + 90, withAlpha(TEXT_NORMAL, progress));
		// Saturation is rounded to one decimal by scaling by 10, rounding and dividing back: 5.25
		// becomes round(52.5) = 53, shown as 5.3.
		context.method_27535(this.field_22793, class_2561.method_43470("Saturation: " + Math.round(player.method_7344().method_7589() * 10.0F) / 10.0F), left, top + 112, withAlpha(TEXT_NORMAL, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Armor: " + player.method_6096()), left, top + 134, withAlpha(TEXT_NORMAL, progress));
		// Lists at most the first four effects, each translated from its key and joined with
		// commas; an empty list shows None.
		String activeEffects = player.method_6026().stream()
			.limit(4)
			.map(class_1293::method_5586)
			.map(key -> class_2561.method_43471(key).getString())
			.reduce((first, second) -> first + ", " + second)
			.orElse("None");
		context.method_27535(this.field_22793, class_2561.method_43470("Effects: " + activeEffects), left, top + 156, withAlpha(TEXT_NORMAL, progress));

		// Four slot items are fetched and shown in a second column, on the same rows as the
		// hunger, saturation, armor and effects lines.
		var head = player.method_6118(class_1304.field_6169);
		var chest = player.method_6118(class_1304.field_6174);
		var legs = player.method_6118(class_1304.field_6172);
		var feet = player.method_6118(class_1304.field_6166);
		int rightInfoX = left + this.playerInfoGap();
		context.method_27535(this.field_22793, class_2561.method_43470("Helmet: " + shortName(head)), rightInfoX, top + 90, withAlpha(TEXT_NORMAL, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Chest: " + shortName(chest)), rightInfoX, top + 112, withAlpha(TEXT_NORMAL, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Legs: " + shortName(legs)), rightInfoX, top + 134, withAlpha(TEXT_NORMAL, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Boots: " + shortName(feet)), rightInfoX, top + 156, withAlpha(TEXT_NORMAL, progress));
	}

	private void renderSettingsTab(class_332 context, int left, int top, float progress) {
		context.method_27535(this.field_22793, class_2561.method_43470("Settings"), left, top + 62, withAlpha(TEXT_DIM, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Profiles and mod UI options live here"), left, top + 84, withAlpha(TEXT_NORMAL, progress));
	}

	private void renderGameTab(class_332 context, int left, int top, float progress) {
		context.method_27535(this.field_22793, class_2561.method_43470("Game"), left, top + 62, withAlpha(TEXT_DIM, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Visual enhancement sliders for the client"), left, top + 84, withAlpha(TEXT_NORMAL, progress));
		context.method_27535(this.field_22793, class_2561.method_43470("Brightness boosts gamma. FOV/Distortion/Darkness/Damage Tilt are real vanilla visual scales."), left, top + 256, withAlpha(TEXT_DIM, progress));
	}

	/**
	 * Empty stacks show None rather than a name.
	 */
	private static String shortName(class_1799 stack) {
		return stack.method_7960() ? "None" : stack.method_7964().getString();
	}

	private int contentLeft() {
		// With the sidebar closed, content starts 26 from the panel edge. With it open, content
		// starts 26 + 106 + 18 = 150 in, past the strip that ends at 8 + 106 = 114.
		return this.panelLeft() + 26 + (this.sidebarOpen ? SIDEBAR_WIDTH + 18 : 0);
	}

	private int mainRowWidth() {
		// Pairs with mainColumnGap: the gap minus the row width leaves 32 pixels between columns
		// when open and 54 when closed.
		return this.sidebarOpen ? 194 : 252;
	}

	private int mainColumnGap() {
		// Same values as playerInfoGap, so the Main, Player and Game columns line up.
		return this.sidebarOpen ? 226 : 306;
	}

	private int playerInfoGap() {
		return this.sidebarOpen ? 226 : 306;
	}

	private int playerSectionWidth() {
		return this.sidebarOpen ? 194 : 252;
	}

	private int settingsRowWidth() {
		return this.sidebarOpen ? 194 : 252;
	}

	// panel is centred on the screen
	private int panelLeft() {
		// Integer division centres the panel; a width of 854 gives (854 - 640) / 2 = 107. On a
		// screen narrower than 640 the result is negative and the panel runs past the left edge.
		return (this.field_22789 - PANEL_WIDTH) / 2;
	}

	private int panelTop() {
		return (this.field_22790 - PANEL_HEIGHT) / 2;
	}

	// apply animation fade to any ARGB colour by scaling just the alpha channel
	private static int withAlpha(int color, float progress) {
		// Alpha is taken with an unsigned shift and then masked. Fully opaque colours, which are
		// negative ints, therefore still give 255.
		int alpha = (color >>> 24) & 255;
		// Example: PANEL_EDGE at progress 0.5 keeps its 0x0E1118 colour and gets alpha
		// round(127.5) = 128.
		int scaledAlpha = Math.max(0, Math.min(255, Math.round(alpha * progress)));
		return (scaledAlpha << 24) | (color & 0x00FFFFFF);
	}

	private String currentProfileName() {
		return BetterPvpConfig.getProfileName(this.selectedProfileIndex);
	}

	private String currentProfileLabel() {
		// The index is zero-based and the label one-based, so index 0 shows Slot 1.
		return "Slot " + (this.selectedProfileIndex + 1);
	}

	private void previousProfile() {
		// floorMod wraps below zero: with three profiles, index 0 goes to 2. getProfileCount must
		// be above zero, since a zero divisor throws here and in nextProfile.
		this.selectedProfileIndex = Math.floorMod(this.selectedProfileIndex - 1, BetterPvpConfig.getProfileCount());
		this.statusText = "Selected " + this.currentProfileName();
		this.rebuildWidgets();
	}

	private void nextProfile() {
		// Index plus one is never negative, so plain % is enough to wrap: with three profiles,
		// index 2 goes to 0.
		this.selectedProfileIndex = (this.selectedProfileIndex + 1) % BetterPvpConfig.getProfileCount();
		this.statusText = "Selected " + this.currentProfileName();
		this.rebuildWidgets();
	}

	private void saveProfile() {
		// The slot is written, then CONFIG.save runs in the same click.
		CONFIG.saveProfile(this.currentProfileName());
		CONFIG.save();
		this.statusText = "Saved current settings to " + this.currentProfileName();
		this.rebuildWidgets();
	}

	private void loadProfile() {
		// No save follows the load; the loaded values are written the next time a toggle, slider
		// or close saves CONFIG. The rebuild recreates the sliders, which read their values only
		// when built, so they show the loaded values.
		CONFIG.loadProfile(this.currentProfileName());
		this.statusText = "Loaded " + this.currentProfileName();
		this.rebuildWidgets();
	}

	private void exportProfile() {
		// Only the last name element of the returned path is shown in the status line.
		String fileName = CONFIG.exportProfile(this.currentProfileName()).getFileName().toString();
		this.statusText = "Exported " + fileName;
		this.rebuildWidgets();
	}

	private void toggleSidebar() {
		// Flipping this changes contentLeft and every width helper, so the rebuild that follows
		// lays out all widgets again, not just the tab buttons.
		this.sidebarOpen = !this.sidebarOpen;
		this.statusText = this.sidebarOpen ? "Sidebar opened" : "Sidebar closed";
		this.rebuildWidgets();
	}

	@FunctionalInterface
	private interface StateGetter {
		boolean get();
	}

	@FunctionalInterface
	private interface DoubleGetter {
		double get();
	}

	@FunctionalInterface
	private interface DoubleSetter {
		void set(double value);
	}

	// four main tabs
	private enum Tab {
		/**
		 * Each label is used as the panel heading, as the sidebar button text and in the status
		 * text after a switch.
		 */
		MAIN("Main"),
		PLAYER("Player"),
		GAME("Game"),
		SETTINGS("Settings");

		private final String label;

		Tab(String label) {
			this.label = label;
		}
	}

	// tab selector button on the sidebar strip
	private final class TabButton extends class_339 {
		private final Tab tab;

		private TabButton(int x, int y, Tab tab) {
			// The button is shifted 4 right of the given x and is 100 by 18, so with the x of left
			// + 12 it starts at left + 16.
			super(x + 4, y, 100, 18, class_2561.method_43470(tab.label));
			this.tab = tab;
		}

		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			boolean selected = BetterPvpScreen.this.activeTab == this.tab;
			// Both fill colours have low alpha (0x20 and 0x18), giving a faint highlight when the
			// tab is selected or field_22762 is set.
			if (this.field_22762 || selected) {
				context.method_25294(this.method_46426() + 2, this.method_46427(), this.method_55442() - 2, this.method_55443(), selected ? 0x20253A4A : 0x181E232B);
			}
			context.method_27535(BetterPvpScreen.this.field_22793, this.method_25369(), this.method_46426() + 8, this.method_46427() + 4, selected ? TEXT_ACCENT : TEXT_NORMAL);
		}

		@Override
		public void method_25348(double mouseX, double mouseY) {
			// The rebuild replaces the old tab's widgets with those of the newly chosen tab.
			BetterPvpScreen.this.activeTab = this.tab;
			BetterPvpScreen.this.statusText = "Opened " + this.tab.label;
			BetterPvpScreen.this.rebuildWidgets();
		}

		@Override
		protected void method_47399(class_6382 builder) {
			this.method_37021(builder);
		}
	}

	/**
	 * Small 12 by 12 text button. It and CloseButton show their label in the accent colour only
	 * while field_22762 is set.
	 */
	private final class MenuButton extends class_339 {
		private MenuButton(int x, int y) {
			super(x, y, 12, 12, class_2561.method_43470("\u2261"));
		}

		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			context.method_27535(BetterPvpScreen.this.field_22793, this.method_25369(), this.method_46426(), this.method_46427(), this.field_22762 ? TEXT_ACCENT : TEXT_DIM);
		}

		@Override
		public void method_25348(double mouseX, double mouseY) {
			// Takes the same path as the Sidebar Open row on the settings tab, so the two controls
			// stay in step.
			BetterPvpScreen.this.toggleSidebar();
		}

		@Override
		protected void method_47399(class_6382 builder) {
			this.method_37021(builder);
		}
	}

	private final class CloseButton extends class_339 {
		private CloseButton(int x, int y) {
			super(x, y, 12, 12, class_2561.method_43470("X"));
		}

		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			context.method_27535(BetterPvpScreen.this.field_22793, this.method_25369(), this.method_46426(), this.method_46427(), this.field_22762 ? TEXT_ACCENT : TEXT_DIM);
		}

		@Override
		public void method_25348(double mouseX, double mouseY) {
			// Goes through method_25419, so this close uses the same fade-out as any other close
			// request.
			BetterPvpScreen.this.method_25419();
		}

		@Override
		protected void method_47399(class_6382 builder) {
			this.method_37021(builder);
		}
	}

	// generic on/off row with a checkbox square — clicking the label works too
	private class ToggleEntry extends class_339 {
		private final Runnable action;
		private final StateGetter stateGetter;

		/**
		 * Height is fixed at 18; with the 23-pixel row step that leaves 5 pixels between rows.
		 */
		private ToggleEntry(int x, int y, int width, String label, Runnable action, StateGetter stateGetter) {
			super(x, y, width, 18, class_2561.method_43470(label));
			this.action = action;
			this.stateGetter = stateGetter;
		}

		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			// State is read through the getter on every render rather than cached, so the checkbox
			// always follows the live value.
			boolean enabled = this.stateGetter.get();
			// Enabled rows keep the accent colour even when field_22762 is set; only disabled rows
			// switch to white.
			int color = enabled ? TEXT_ACCENT : (this.field_22762 ? 0xFFFFFFFF : TEXT_NORMAL);
			if (this.field_22762) {
				context.method_25294(this.method_46426() - 4, this.method_46427() - 1, this.method_55442(), this.method_55443() + 1, 0x181E232B);
			}
			context.method_27535(BetterPvpScreen.this.field_22793, this.method_25369(), this.method_46426(), this.method_46427() + 3, color);

			// The checkbox is right-aligned: a 16-pixel square ending 2 pixels before the row's
			// right edge. When enabled it gets a 10-pixel filled core inset by 3.
			int boxX = this.method_55442() - 18;
			int boxY = this.method_46427() + 1;
			context.method_49601(boxX, boxY, 16, 16, enabled ? CHECK_ON : CHECK_OFF);
			if (enabled) {
				context.method_25294(boxX + 3, boxY + 3, boxX + 13, boxY + 13, TEXT_ACCENT);
			}
		}

		@Override
		public void method_25348(double mouseX, double mouseY) {
			// The action runs before CONFIG.save, so the save includes the flip. The method_25354
			// call is skipped when field_22787 is null.
			this.action.run();
			CONFIG.save();
			if (BetterPvpScreen.this.field_22787 != null) {
				this.method_25354(BetterPvpScreen.this.field_22787.method_1483());
			}
		}

		@Override
		protected void method_47399(class_6382 builder) {
			this.method_37021(builder);
		}
	}

	// bordered button that runs an action; a null action makes it a plain label
	private final class ActionButton extends class_339 {
		private final Runnable action;
		private final boolean clickable;

		private ActionButton(int x, int y, int width, String label, Runnable action) {
			super(x, y, width, 16, class_2561.method_43470(label));
			this.action = action;
			// clickable is fixed by whether an action was given. field_22763 is set from it, and
			// drawing uses it to choose between dim and hover colours.
			this.clickable = action != null;
			this.field_22763 = this.clickable;
		}

		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			// Label-only buttons draw their border in the panel inner colour with dim text, and
			// ignore field_22762.
			int stroke = this.clickable ? (this.field_22762 ? CHECK_ON : CHECK_OFF) : PANEL_INNER;
			int textColor = this.clickable ? (this.field_22762 ? TEXT_ACCENT : TEXT_NORMAL) : TEXT_DIM;
			context.method_49601(this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), stroke);
			context.method_27534(BetterPvpScreen.this.field_22793, this.method_25369(), this.method_46426() + this.method_25368() / 2, this.method_46427() + 4, textColor);
		}

		@Override
		public void method_25348(double mouseX, double mouseY) {
			// The null check keeps label-only buttons inert: no action runs and method_25354 is
			// not called.
			if (this.action != null) {
				this.action.run();
				if (BetterPvpScreen.this.field_22787 != null) {
					this.method_25354(BetterPvpScreen.this.field_22787.method_1483());
				}
			}
		}

		@Override
		protected void method_47399(class_6382 builder) {
			this.method_37021(builder);
		}
	}

	// safe hit threshold slider, clamped to at least 0.1
	private final class ThresholdSlider extends class_357 {
		private ThresholdSlider(int x, int y, int width, int height) {
			// Starts at the stored threshold without clamping; only writes are clamped.
			super(x, y, width, height, class_2561.method_43473(), CONFIG.safeHitThreshold);
			this.method_25346();
		}

		@Override
		public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			// The track starts 110 pixels in, wider than the other sliders, to leave room for this
			// label.
			renderLabeledSlider(context, "Hit Muffling", this.field_22753, this.method_46426(), this.method_46427(), this.method_55442(), 110);
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43470("Safe Hit Threshold"));
		}

		@Override
		protected void method_25344() {
			// Writes are clamped to 0.1 to 1. Moving the knob to 0.05 stores 0.1, while the knob
			// stays at 0.05 until the widget is rebuilt.
			CONFIG.safeHitThreshold = Math.max(0.1D, Math.min(1.0D, this.field_22753));
			CONFIG.save();
		}
	}

	// generic 0–1 slider
	private final class ValueSlider extends class_357 {
		private final String label;
		private final DoubleSetter setter;

		private ValueSlider(int x, int y, int width, int height, String label, DoubleGetter getter, DoubleSetter setter) {
			// The getter is used once here and not kept, so outside changes to the field do not
			// move this slider until a rebuild.
			super(x, y, width, height, class_2561.method_43473(), getter.get());
			this.label = label;
			this.setter = setter;
			this.method_25346();
		}

		@Override
		public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			renderLabeledSlider(context, this.label, this.field_22753, this.method_46426(), this.method_46427(), this.method_55442(), 94);
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43470(this.label));
		}

		@Override
		protected void method_25344() {
			// Each call clamps to 0 to 1, passes the value to the setter, then saves CONFIG.
			this.setter.set(Math.max(0.0D, Math.min(1.0D, this.field_22753)));
			CONFIG.save();
		}
	}

	private final class FovSlider extends class_357 {
		private FovSlider(int x, int y, int width, int height) {
			// The start position comes from the current option: FOV 70 gives (70 - 30) / 80 = 0.5.
			super(x, y, width, height, class_2561.method_43473(), currentFovValue());
			this.method_25346();
		}

		@Override
		public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			// The track sits halfway down the widget, with 42 pixels kept free on each side for
			// the label and the numeric readout.
			int lineY = this.method_46427() + this.field_22759 / 2 + 1;
			int trackStart = this.method_46426() + 42;
			int trackEnd = this.method_55442() - 42;
			// Knob x is linear along the track; value 0.25 on a 200-pixel track lands 50 pixels
			// in.
			int knobX = trackStart + (int) Math.round(this.field_22753 * (trackEnd - trackStart));

			context.method_27535(BetterPvpScreen.this.field_22793, class_2561.method_43470("FOV"), this.method_46426(), this.method_46427() - 1, TEXT_ACCENT);
			context.method_25294(trackStart, lineY, trackEnd, lineY + 2, 0xFF35363A);
			context.method_25294(knobX - 1, this.method_46427() - 1, knobX + 3, this.method_46427() + 18, 0xFF555555);
			// The readout calls currentFov each frame, so it shows the stored option rather than
			// the slider position.
			context.method_27535(BetterPvpScreen.this.field_22793, class_2561.method_43470(String.valueOf(currentFov())), this.method_55442() - 28, this.method_46427() - 1, TEXT_ACCENT);
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43470("FOV"));
		}

		@Override
		protected void method_25344() {
			// Maps 0 to 1 onto 30 to 110 in whole steps; 0.5 gives 30 + 40 = 70. currentFovValue
			// does the reverse.
			int fov = 30 + (int) Math.round(this.field_22753 * 80.0D);
			class_310.method_1551().field_1690.method_41808().method_41748(fov);
			class_310.method_1551().field_1690.method_1640();
		}

		private static double currentFovValue() {
			int fov = currentFov();
			return (fov - 30.0D) / 80.0D;
		}

		private static int currentFov() {
			return class_310.method_1551().field_1690.method_41808().method_41753();
		}
	}

	/**
	 * Slider for options already held as 0 to 1 values. Unlike the plain sliders, it never touches
	 * CONFIG.
	 */
	private final class DoubleOptionSlider extends class_357 {
		private final String label;
		private final DoubleGetter getter;
		private final DoubleSetter setter;

		private DoubleOptionSlider(int x, int y, int width, int height, String label, DoubleGetter getter, DoubleSetter setter) {
			// The value is taken unclamped here; method_25346 then reads the getter again and
			// clamps it to 0 to 1.
			super(x, y, width, height, class_2561.method_43473(), getter.get());
			this.label = label;
			this.getter = getter;
			this.setter = setter;
			this.method_25346();
		}

		@Override
		public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			renderLabeledSlider(context, this.label, this.field_22753, this.method_46426(), this.method_46427(), this.method_55442(), 74);
		}

		@Override
		protected void method_25346() {
			// Reading again here, rather than trusting the value passed to the constructor, keeps
			// the slider in the 0 to 1 range even if the option holds more.
			this.field_22753 = Math.max(0.0D, Math.min(1.0D, this.getter.get()));
			this.method_25355(class_2561.method_43470(this.label));
		}

		@Override
		protected void method_25344() {
			// After storing the clamped value, method_1640 is called on the same options object,
			// as FovSlider and IntegerOptionSlider also do.
			double clamped = Math.max(0.0D, Math.min(1.0D, this.field_22753));
			this.setter.set(clamped);
			class_310.method_1551().field_1690.method_1640();
		}
	}

	/**
	 * Maps value into 0 to 1 relative to min and max, then clamps; 0.75 between 0.5 and 1.5 gives
	 * 0.25. min and max must differ, since equal bounds give no usable position.
	 */
	private static double normalize(double value, double min, double max) {
		return Math.max(0.0D, Math.min(1.0D, (value - min) / (max - min)));
	}

	/**
	 * Inverse of normalize that clamps its input first; 0.25 between 0.5 and 1.5 gives 0.75.
	 */
	private static double denormalize(double value, double min, double max) {
		return min + Math.max(0.0D, Math.min(1.0D, value)) * (max - min);
	}

	private final class IntegerOptionSlider extends class_357 {
		private final String label;
		private final DoubleGetter getter;
		private final DoubleSetter setter;
		private final double min;
		private final double max;
		private final boolean showPercent;

		private IntegerOptionSlider(int x, int y, int width, int height, String label, DoubleGetter getter, DoubleSetter setter, double min, double max, boolean showPercent) {
			// min and max go straight to normalize because the fields are not assigned yet at this
			// point.
			super(x, y, width, height, class_2561.method_43473(), normalize(getter.get(), min, max));
			this.label = label;
			this.getter = getter;
			this.setter = setter;
			this.min = min;
			this.max = max;
			this.showPercent = showPercent;
			this.method_25346();
		}

		@Override
		public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			int lineY = this.method_46427() + 10;
			int trackStart = this.method_46426() + 74;
			int trackEnd = this.method_55442() - 42;
			int knobX = trackStart + (int) Math.round(this.field_22753 * (trackEnd - trackStart));
			double actual = denormalize(this.field_22753, this.min, this.max);
			context.method_27535(BetterPvpScreen.this.field_22793, class_2561.method_43470(this.label), this.method_46426(), this.method_46427() - 1, TEXT_ACCENT);
			context.method_25294(trackStart, lineY, trackEnd, lineY + 2, 0xFF35363A);
			context.method_25294(knobX - 1, this.method_46427() - 1, knobX + 3, this.method_46427() + 18, 0xFF555555);
			// The readout scales the real value by 100 in both modes and adds a percent sign only
			// when showPercent is true. Brightness passes false, so 0.37 reads 37.
			String readout = this.showPercent ? (Math.round(actual * 100.0D) + "%") : String.valueOf(Math.round(actual * 100.0D));
			context.method_27535(BetterPvpScreen.this.field_22793, class_2561.method_43470(readout), this.method_55442() - 36, this.method_46427() - 1, TEXT_ACCENT);
		}

		@Override
		protected void method_25346() {
			// Each time this runs, the slider position is refreshed from the option through
			// normalize.
			this.field_22753 = BetterPvpScreen.normalize(this.getter.get(), this.min, this.max);
			this.method_25355(class_2561.method_43470(this.label));
		}

		@Override
		protected void method_25344() {
			// Converts the position back into the min to max range before storing, so the option
			// never receives the raw slider value.
			double actual = BetterPvpScreen.denormalize(this.field_22753, this.min, this.max);
			this.setter.set(actual);
			class_310.method_1551().field_1690.method_1640();
		}
	}

	private final class HueSlider extends class_357 {
		private HueSlider(int x, int y, int width, int height) {
			// Starts at the stored hue; glintHue is also read live while the strip is drawn.
			super(x, y, width, height, class_2561.method_43473(), CONFIG.glintHue);
			this.method_25346();
		}

		@Override
		public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
			int lineY = this.method_46427() + this.field_22759 / 2 + 1;
			int trackStart = this.method_46426() + 74;
			int trackEnd = this.method_55442() - 16;
			int knobX = trackStart + (int) Math.round(this.field_22753 * (trackEnd - trackStart));

			context.method_27535(BetterPvpScreen.this.field_22793, class_2561.method_43470("Glint Hue"), this.method_46426(), this.method_46427() - 1, TEXT_ACCENT);
			// The track is split into 24 colour segments, with each bound computed from the full
			// span and the index. Rounding errors therefore never add up, and the last segment
			// ends exactly at trackEnd; a 100-pixel span gives bounds 0, 4, 8 and so on up to 100.
			for (int index = 0; index < 24; index++) {
				int segmentStart = trackStart + ((trackEnd - trackStart) * index / 24);
				int segmentEnd = trackStart + ((trackEnd - trackStart) * (index + 1) / 24);
				// The argument runs from minus glintHue to just under 1 minus glintHue. The strip
				// is therefore offset by the current hue and redrawn from the live CONFIG value
				// each frame.
				int color = BetterPvp.getArmorGlintColor(index / 24.0D - CONFIG.glintHue);
				context.method_25294(segmentStart, lineY, segmentEnd, lineY + 2, color);
			}
			context.method_25294(knobX - 1, this.method_46427() - 1, knobX + 3, this.method_46427() + 18, 0xFF555555);
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43470("Glint Hue"));
		}

		@Override
		protected void method_25344() {
			// Clamped to 0 to 1 and saved at once.
			CONFIG.glintHue = Math.max(0.0D, Math.min(1.0D, this.field_22753));
			CONFIG.save();
		}
	}

	// label, track, knob and percentage readout shared by the plain sliders
	private void renderLabeledSlider(class_332 context, String label, double sliderValue, int x, int y, int right, int labelOffset) {
		// The track is 2 pixels high and 10 below the widget top. It runs from x + labelOffset to
		// 42 short of the right edge, leaving room for the readout at right - 36.
		int lineY = y + 10;
		int trackStart = x + labelOffset;
		int trackEnd = right - 42;
		// Example: value 0.25 with trackStart 100 and trackEnd 300 puts knobX at 150. The knob is
		// 4 pixels wide, from knobX - 1 to knobX + 3.
		int knobX = trackStart + (int) Math.round(sliderValue * (trackEnd - trackStart));
		context.method_27535(this.field_22793, class_2561.method_43470(label), x, y - 1, TEXT_ACCENT);
		context.method_25294(trackStart, lineY, trackEnd, lineY + 2, 0xFF35363A);
		context.method_25294(knobX - 1, y - 1, knobX + 3, y + 18, 0xFF555555);
		// Shows the slider position as a whole percent, not the stored value; 0.456 reads 46%.
		context.method_27535(this.field_22793, class_2561.method_43470(Math.round(sliderValue * 100.0D) + "%"), right - 36, y - 1, TEXT_ACCENT);
	}

}
