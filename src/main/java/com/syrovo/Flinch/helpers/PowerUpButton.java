/*
 * Holds the drawing and touch data for one power-up button: coordinate and hit-zone float arrays,
 * a rotation angle, the power-up type and three android.graphics.Path objects for the title, token
 * value and icon. It does no computation of its own; callers set each value and read it back
 * later. Arrays and paths are stored and returned by reference, so whoever builds them shares them
 * with every reader.
 */
package com.syrovo.Flinch.helpers;

import android.graphics.Path;

import com.syrovo.Flinch.util.game.PowerupType;

public class PowerUpButton {
    private float[] buttonCoordinates;
    private float[] hitZone;
    private float buttonAngle;

    private PowerupType powerupType;
    private Path titlePath;
    private Path tokenValuePath;
    private Path iconPath;

    public float getButtonAngle() {
        return buttonAngle;
    }

    public void setButtonAngle(float buttonAngle) {
        this.buttonAngle = buttonAngle;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this button's
     * coordinates too.
     */
    public float[] getButtonCoordinates() {
        return buttonCoordinates;
    }

    public void setButtonCoordinates(float[] buttonCoordinates) {
        this.buttonCoordinates = buttonCoordinates;
    }

    public float[] getHitZone() {
        return hitZone;
    }

    public void setHitZone(float[] hitZone) {
        this.hitZone = hitZone;
    }

    public PowerupType getPowerupType() {
        return powerupType;
    }

    public void setPowerupType(PowerupType powerupType) {
        this.powerupType = powerupType;
    }

    public Path getTitlePath() {
        return titlePath;
    }

    public Path getTokenValuePath() {
        return tokenValuePath;
    }

    public Path getIconPath() {
        return iconPath;
    }

    public void setTitlePath(Path titlePath) {
        this.titlePath = titlePath;
    }

    public void setTokenValuePath(Path tokenValuePath) {
        this.tokenValuePath = tokenValuePath;
    }

    public void setIconPath(Path iconPath) {
        this.iconPath = iconPath;
    }
}
