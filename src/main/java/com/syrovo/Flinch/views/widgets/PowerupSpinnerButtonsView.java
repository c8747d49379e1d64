/*
 * Draws a ring of wedge-shaped powerup buttons whose shared center sits below the view's bottom
 * edge, and turns that ring one wedge at a time. Construction creates one PowerUpButton per wedge,
 * each with a fixed content angle. Every onDraw recomputes the geometry from the canvas width and
 * paints the borders and then the wedges. It then places each button's center on an inner circle,
 * assigns each button a hit zone in degrees, and draws each button's curved title, token value and
 * icon. rotateSpinner animates the view's rotation, swaps a powerup into the button three slots
 * away, and uses the hit zones to pick the active button that getActivePowerup reports.
 */
package com.syrovo.Flinch.views.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.GameActivity;
import com.syrovo.Flinch.helpers.PowerUpButton;
import com.syrovo.Flinch.util.FlinchVectorDrawing;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.game.PowerupType;

import java.util.ArrayList;

/**
 * Must be created from a GameActivity context, because init casts the context to load fonts from
 * its assets.
 */
public class PowerupSpinnerButtonsView extends View {

    float spinnerRadius;
    float spinnerCenterYOffset;
    float outsideRadius;
    float insideRadius;
    float screenSizeRatio;
    /**
     * Pivot for the rotation animation, set in rotateSpinner to the spinner center (width/2,
     * height + spinnerCenterYOffset).
     */
    float pathYCenter;
    float pathXCenter;

    /**
     * width, height and the radii above are recomputed on each onDraw from the canvas size and
     * stay zero until the first draw; rotateSpinner and getButtonLocations read them.
     */
    float width;
    float height;
    ObjectAnimator powerUpSpinnerRotation;
    int numberOfWedges;
    /**
     * Index into buttons of the button at the top of the ring; it starts at 2 because
     * getButtonLocations puts button 2 straight up.
     */
    int currentActiveButton;
    /**
     * Cumulative rotation in degrees, changed by one wedge (30 degrees either way) per
     * rotateSpinner call and never normalized; it is the absolute animation target, while
     * setActiveButtonIndex normalizes its own copy.
     */
    float currentAngle=0;
    /**
     * One entry per wedge, filled once in init; index i keeps the same content angle for the life
     * of the view.
     */
    ArrayList<PowerUpButton> buttons = new ArrayList<>();
    /**
     * Pixels inward from outsideRadius to the circle that carries the button centers; it is not
     * scaled by screenSizeRatio.
     */
    float powerUpButtonOffset = 150;




    /**
     * Scratch rectangle that each drawButton and drawButtonBorder call replaces.
     */
    RectF outerBGRect;

    Paint buttonBorderPaint;
    Paint buttonPaint;
    Paint testPaint;
    Paint iconPaint;
    Paint tokenValuePaint;
    Paint textPaint;
    int buttonColor;
    int buttonBorderColor;
    public PowerupSpinnerButtonsView(Context context) {
        super(context);
        init(null, 0);

    }

    public PowerupSpinnerButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);

    }




    public PowerupSpinnerButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);

    }

    protected void init(AttributeSet attrs, int defStyle) {

        // The cast throws ClassCastException unless the view lives in a GameActivity; the activity
        // is used only for its assets.
        GameActivity activity = (GameActivity)this.getContext();

        buttonBorderColor = Color.parseColor("#c0c0c0");
        buttonColor = Color.parseColor("#808080");

        testPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        testPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setStyle(Paint.Style.STROKE);
        buttonPaint.setColor(buttonColor);
        buttonPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Wedges use a thinner stroke than the 30-wide borders, so the wedges drawn on top leave
        // the lighter border visible around them.
        buttonPaint.setStrokeWidth(15);

        Typeface gothamBold = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Gotham-Bold.otf");
        tokenValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tokenValuePaint.setTypeface(gothamBold);
        tokenValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // convertToDips multiplies by display density, so 15 here is a dp size turned into pixels.
        tokenValuePaint.setTextSize(convertToDips(15));
        tokenValuePaint.setColor(Color.BLACK);

        buttonBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonBorderPaint.setStyle(Paint.Style.STROKE);
        buttonBorderPaint.setColor(buttonBorderColor);
        buttonBorderPaint.setStrokeWidth(30);

        Typeface gothamBook = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Gotham-Book.otf");
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(gothamBook);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(convertToDips(15));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint.setColor(Color.BLACK);

        currentActiveButton = 2;
        // Set before caluculateButtonAngles, which creates this many buttons; with 12 the spread
        // used throughout is 30 degrees.
        numberOfWedges =12;
        caluculateButtonAngles();
    }



    /**
     * Treats the argument as dp and returns pixels by multiplying by the display density; for
     * example, 15 at density 2.0 gives 30.
     */
    public float convertToDips(int pixels){
        Resources r = getResources();
        float px = pixels * r.getDisplayMetrics().density;
        return px;
    }

    /**
     * Gives each new button the angle its contents are rotated by. The spread is 30 and the first
     * angle is 270 + 30 = 300, so buttons 0 and 1 get 300 and 330. Button 2 reaches 360, which is
     * reset to 0, and buttons 3 to 11 get 30 through 270. Each call appends numberOfWedges more
     * buttons, so it runs once, from init.
     */
    public void caluculateButtonAngles(){

        // 360/numberOfWedges is integer division, done before the result becomes a float.
        float spread    = (360)/(numberOfWedges);
        float angle     = 270 + spread;

        for (int i=0; i<numberOfWedges; i++){
            PowerUpButton newButton = new PowerUpButton();
            if (angle >= 360){
                angle = 0;
            }
            newButton.setButtonAngle(angle);
            angle = angle + spread;
            buttons.add(newButton);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        isInEditMode();

        // Every size derives from the canvas width against a 320-unit reference. For example,
        // width 640 gives screenSizeRatio 2, spinnerCenterYOffset 310, buttonMargin 6,
        // outsideRadius 634 and insideRadius 634 - 212 = 422.
        width  = canvas.getWidth();
        height = canvas.getHeight();
        spinnerRadius = width;
        screenSizeRatio = width / 320f;
        // The ring's radius equals the view width and its center is spinnerCenterYOffset below the
        // bottom edge, so only the top of the ring shows.
        spinnerCenterYOffset = 155 * screenSizeRatio;

        // Angles here are radians: -π/2 points straight up on the canvas, and buttonAngleOffset is
        // half a wedge, 15 degrees with 12 wedges.
        float topDeadCenter = (float)-Math.PI/2f;
        float buttonAngleOffset = (float)Math.PI / (float)numberOfWedges; // half wedgeAngle
        float buttonMargin = 3 * screenSizeRatio;
        outsideRadius = spinnerRadius - buttonMargin; // the buttons held inside spinner should extend to edge of spinner rotor
        insideRadius = outsideRadius - 106 * screenSizeRatio;


        // draw all button borders first so no buttons will overlap each other
        for(int i =0; i< numberOfWedges; i++){
            drawButtonBorder(canvas, width, height, topDeadCenter, insideRadius, outsideRadius, buttonAngleOffset, buttonMargin, i);
        }

        for(int i=0; i< numberOfWedges; i++) {

            drawButton(canvas, width, height, topDeadCenter, insideRadius, outsideRadius, buttonAngleOffset, buttonMargin, i);
        }

        // Runs after painting and in this order: button centers, then hit zones, then contents,
        // which reads the centers set just before.
        getButtonLocations(canvas);
        calculateButtonHitZones();
        initializeButtonContents(canvas);


    }

    /**
     * Builds one closed ring segment: an arc on the outer circle swept backward by one wedge, then
     * an arc on the inner circle swept forward. arcTo joins each arc to the previous point with a
     * straight edge, and close finishes the shape. Index 0 spans about -75 to -105 degrees,
     * centered on straight up, and each further index sits 30 degrees clockwise.
     */
    private void drawButton(Canvas canvas, float width, float height, float topDeadCenter, float insideRadius, float outsideRadius, float buttonAngleOffset, float buttonMargin, int index){

        int sweepAngle =(360)/numberOfWedges;
        int buttonAnglePosition = sweepAngle * index;

        Path outerBackgroundPath = new Path();

        float centerWidth = width/2;
        float sideMargin = buttonMargin/2;
        float endAngle = topDeadCenter + buttonAngleOffset;
        // atan2 of half the margin over the radius is the angle that margin subtends, about 0.0047
        // rad for margin 6 and radius 634; startAngel converts endAngle minus it to degrees for
        // arcTo.
        float outsideArcAngel = (float)Math.atan2(sideMargin, outsideRadius);
        float startAngel = (float) Math.toDegrees(endAngle - outsideArcAngel);

        // outside arc
        outerBGRect = new RectF(
                centerWidth - outsideRadius,
                height - outsideRadius + spinnerCenterYOffset,
                centerWidth + outsideRadius,
                height + outsideRadius + spinnerCenterYOffset
        );

        outerBackgroundPath.arcTo(outerBGRect, buttonAnglePosition + startAngel, -sweepAngle);

        // inside arc
        RectF innerButtonRect = new RectF(
                centerWidth - insideRadius,
                height - insideRadius + spinnerCenterYOffset,
                centerWidth + insideRadius,
                height + insideRadius + spinnerCenterYOffset
        );

        // Starts at the angle where the outer arc ended and sweeps back, so the path returns
        // toward its start and close adds the last edge.
        outerBackgroundPath.arcTo(innerButtonRect, startAngel - sweepAngle + buttonAnglePosition, sweepAngle);
        outerBackgroundPath.close();

        canvas.drawPath(outerBackgroundPath, buttonPaint);

    }

    /**
     * Draws the same wedge shape as drawButton, on radii pulled in (outer - 7, inner + 20) and
     * stroked with the 30-wide border paint. onDraw draws all of these before any wedge, so each
     * wedge paints over its neighbours' borders.
     */
    private void drawButtonBorder(Canvas canvas, float width, float height, float topDeadCenter, float insideRadius, float outsideRadius, float buttonAngleOffset, float buttonMargin, int index){
        float outerBorderRadius = outsideRadius - 7;
        float innerBorderRadius = insideRadius + 20;
        int sweepAngle =(360)/numberOfWedges;
        int buttonAnglePosition = sweepAngle * index;

        Path outerBackgroundPath = new Path();

        float centerWidth = width/2;
        float sideMargin = buttonMargin/2;
        float endAngle = topDeadCenter + buttonAngleOffset;
        // Uses the border's own radius so the margin angle matches that circle.
        float outsideArcAngel = (float)Math.atan2(sideMargin, outerBorderRadius);
        float startAngel = (float) Math.toDegrees(endAngle - outsideArcAngel);

        // outside arc
        outerBGRect = new RectF(
                centerWidth - outerBorderRadius,
                height - outerBorderRadius + spinnerCenterYOffset,
                centerWidth + outerBorderRadius,
                height + outerBorderRadius + spinnerCenterYOffset
        );

        outerBackgroundPath.arcTo(outerBGRect, buttonAnglePosition + startAngel, -sweepAngle);

        // inside arc
        RectF innerButtonRect = new RectF(
                centerWidth - innerBorderRadius,
                height - innerBorderRadius + spinnerCenterYOffset,
                centerWidth + innerBorderRadius,
                height + innerBorderRadius + spinnerCenterYOffset
        );

        outerBackgroundPath.arcTo(innerButtonRect, startAngel - sweepAngle + buttonAnglePosition, sweepAngle);
        outerBackgroundPath.close();

        canvas.drawPath(outerBackgroundPath, buttonBorderPaint);

    }

    /**
     * Turns the ring by one wedge: dx below zero gives -30 degrees and any other dx gives +30. The
     * view's rotation is animated to currentAngle plus that step about the ring center, then
     * currentAngle advances. createGhostButton runs before setActiveButtonIndex because it reads
     * the active index from before the turn.
     */
    public void rotateSpinner(float dx){
        boolean moveLeft = true;
        // The midpoint of the circle's top and bottom edges reduces to height +
        // spinnerCenterYOffset, the ring center.
        pathYCenter = (height+outsideRadius + spinnerCenterYOffset + (height-outsideRadius + spinnerCenterYOffset)) / 2f;
        pathXCenter = width/2f;
        float spread    = (360)/(numberOfWedges);
        if (dx<0){
            moveLeft = false;
            spread = -spread;

        }

        // A plain View's findViewById returns the view itself when its id matches, so this
        // resolves to this view when it carries that id.
        PowerupSpinnerButtonsView powerupSpinner = (PowerupSpinnerButtonsView) findViewById(R.id.PowerUpSpinnerButtonsView);
        powerupSpinner.setPivotY(pathYCenter);
        powerupSpinner.setPivotX(pathXCenter);
        // With a single value, ofFloat animates from the current rotation to that target using the
        // default duration.
        ObjectAnimator anim =ObjectAnimator.ofFloat(powerupSpinner,"rotation",currentAngle+spread);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        currentAngle = currentAngle + spread;
        createGhostButton(moveLeft);   //pass in move direction
        setActiveButtonIndex(currentAngle);
    }
    /**
     * Returns the first button whose hit zone [start, end) holds the angle, after normalizing it
     * into [0, 360). With the zones from calculateButtonHitZones, currentAngle 30 after one turn
     * with dx >= 0 selects button 1, and 330 selects button 3. If no zone matches,
     * currentActiveButton keeps its old value.
     */
    public void setActiveButtonIndex(float angle){
        for (int i=0; i<buttons.size(); i++){
            PowerUpButton thisButton =buttons.get(i);
            float[] hitZone = thisButton.getHitZone();
            float startingDegrees = hitZone[0];
            float endingDegrees = hitZone[1];
            while (angle<0){
                angle= angle+360;
            }
            while (angle>=360){
                angle= angle-360;
            }
            // Widens a zone that crosses 0 degrees so the range test still holds.
            if (startingDegrees>endingDegrees){
                endingDegrees=endingDegrees+360;
            }

            if (angle>=startingDegrees && angle <endingDegrees){
                    currentActiveButton = i;
                break;
            }

        }
    }
    /**
     * Picks the button three slots from the currently active one, wrapping around the list: with
     * active 2, moving left gives 2 - 3 + 12 = 11 and moving right gives 5. Indices are held in
     * floats and cast back to int when used.
     */
    public void createGhostButton(boolean moveLeft){
        float oldActiveIndex = currentActiveButton;
        PowerUpButton oldActiveButton = buttons.get((int) oldActiveIndex);
        PowerupType oldActiveType = oldActiveButton.getPowerupType();
        float newGhostsIndex;
        if (moveLeft){
            newGhostsIndex =oldActiveIndex - 3 ;
            if (newGhostsIndex <0){
                newGhostsIndex= newGhostsIndex + buttons.size();
            }
        }else{
            newGhostsIndex =oldActiveIndex + 3 ;
            if (newGhostsIndex > buttons.size()-1){
                newGhostsIndex= newGhostsIndex - buttons.size();
            }
        }

        initializeGhostButton(newGhostsIndex, oldActiveType,moveLeft);

    }
    /**
     * Works in zero-based ids: oldId is the powerup's id minus one, stepped three the same way and
     * wrapped by the powerup count. For example, id 2 with 5 powerups moving left gives 1 - 3 + 5
     * = 3, so that button gets getPowerupTypes()[3]. invalidate redraws, and
     * initializeButtonContents keeps this type because it is no longer null.
     */
    public void initializeGhostButton(float index, PowerupType oldActiveType,boolean moveleft){
        float oldId =  oldActiveType.getId()-1;
        float numberOfPowerups = getPowerupTypes().length;
        float ghostId;
        if (moveleft){
            ghostId = oldId - 3;
            if (ghostId<0){
                ghostId = ghostId+numberOfPowerups;
            }

        }else{
            ghostId = oldId +3;
            if (ghostId > numberOfPowerups -1){
                ghostId = ghostId - numberOfPowerups;
            }

        }

        PowerUpButton tempButton = buttons.get((int)index);
        tempButton.setPowerupType(getPowerupTypes()[(int)ghostId]);
        invalidate();





    }

    /**
     * Reads the powerups from the ConfigManager singleton on every call.
     */
    public PowerupType[] getPowerupTypes(){
        return ConfigManager.getInstance().powerUps();
    }
    /**
     * Places each button center on a circle of radius outsideRadius - powerUpButtonOffset around
     * the ring center. addArc from 0 degrees starts at the rightmost point and runs clockwise, and
     * the length is split into twelfths. Button 0 starts at half the length plus one twelfth, i.e.
     * 210 degrees, which puts button 2 at 270, straight up.
     */
    public void getButtonLocations(Canvas canvas){

        float circleRadius = outsideRadius - powerUpButtonOffset;
        float centerXLocation = width/2;
        float centerYLocation = (height+outsideRadius + spinnerCenterYOffset + (height-outsideRadius + spinnerCenterYOffset)) / 2f;
        float leftCircleXLocation = centerXLocation-circleRadius;
        float topCircleYLocation = centerYLocation-circleRadius;
        float rightCircleXLocation = centerXLocation+circleRadius;
        float bottomCircleYLocation = centerYLocation+circleRadius;
        RectF rect = new RectF(leftCircleXLocation, topCircleYLocation, rightCircleXLocation, bottomCircleYLocation);
        Path path =new Path();
        path.addArc(rect, 0, 360);
        path.close();
        PathMeasure pathMeasure = new PathMeasure(path,false);
        float pathLength = pathMeasure.getLength();
        float distanceBetweenButtonCenters = pathLength / numberOfWedges;
        float startingPoint = (pathLength/2f);
        startingPoint = startingPoint + distanceBetweenButtonCenters;
        int alternateIndex = 0;
        for (int i=0; i< numberOfWedges;i++){
            float[] coords = {0f,0f};
            float offset;
            // From button 5 on (7/12 + 5/12 = a full length), the offset would pass the end, so
            // those buttons restart from 0 and count up with alternateIndex, from button 5 at 0
            // degrees to button 11 at 180.
            if((startingPoint + (i * distanceBetweenButtonCenters)) >= pathLength){
                // past the end of the circle: wrap around to its start
                offset = 0f;
                offset = offset + (alternateIndex * distanceBetweenButtonCenters);
                alternateIndex++;
            }else{
                offset =startingPoint + (i * distanceBetweenButtonCenters);
            }

            // getPosTan writes the x and y of the point at that distance into coords; the tangent
            // is not requested.
            pathMeasure.getPosTan(offset,coords,null);
            PowerUpButton button =buttons.get(i);
            button.setButtonCoordinates(coords);
        }

    }
    /**
     * Gives each button a 30-degree zone, walking down from an end of 75: button 0 gets [45, 75],
     * button 1 [15, 45], button 2 [-15, 15] and button 3 [-45, -15]. A zone wholly below 0 is
     * shifted up by 360, so button 3 becomes [315, 345]. The next end comes from that shifted
     * start, so the zones continue down to button 11 at [75, 105].
     */
    public void calculateButtonHitZones(){

        float buttonDegreeWidth =(360)/(numberOfWedges);
        float endPoint          =0+ ((buttonDegreeWidth * 2) + (buttonDegreeWidth/2));

        for (int i=0;i< numberOfWedges; i++){
            PowerUpButton tempButton =buttons.get(i);
            float[] coords={0f,0f};
            float startPoint        =endPoint - buttonDegreeWidth;
            if (startPoint<0 && endPoint < 0){
                startPoint= startPoint+360;
                endPoint=endPoint+360;
            }
            coords[0]= startPoint;
            coords[1]= endPoint;
            endPoint = startPoint;
            tempButton.setHitZone(coords);
        }

    }
    /**
     * Buttons still without a powerup get powerUps[i] for indices 0 to 4 and powerUps[0] after
     * that, so at least five powerups must be configured; buttons that already have a type,
     * including ghost assignments, keep it.
     */
    public void initializeButtonContents(Canvas canvas){

        PowerupType[] powerUps = getPowerupTypes();

        // buttons without a powerup yet get a default one by position
        for (int i=0; i<buttons.size();i++){
            float angle     = buttons.get(i).getButtonAngle();
            PowerupType powerUpType;
            if(buttons.get(i).getPowerupType() == null){
                if(i > 4) {
                    powerUpType = powerUps[0];
                }else{
                    powerUpType = powerUps[i];
                }
            }else{
                powerUpType = buttons.get(i).getPowerupType();
            }
            intializeButton(canvas, powerUpType, buttons.get(i).getButtonCoordinates()[0], buttons.get(i).getButtonCoordinates()[1], angle, i);
        }
    }
    /**
     * Stores the powerup on the button, then draws its curved title, its token value and its icon,
     * saving each rotated path on the button. Sizes switch to a compact set when the canvas is
     * under 1250 pixels tall, and the text sizes set there stay on the shared paints for later
     * draws.
     */
    public void intializeButton(Canvas canvas, PowerupType powerUp, float xCoord, float yCoord, float rotationAngle, int buttonId){
        int iconWidth = 100;
        int iconHeight = 100;
        int yTitleOffset = 30;
        int tokenAmountOffset = 0;
        int iconYOffest = 70;


        PowerUpButton thisButton = buttons.get(buttonId);

        int iconId  = powerUp.getId();
        String title = powerUp.getName();
        int tokenValue = powerUp.getTokenValue();
        thisButton.setPowerupType(powerUp);
        //adjust font sizes and icons sizes per height value.
        if ( canvas.getHeight() < 1250){
            textPaint.setTextSize(convertToDips(12));
            tokenValuePaint.setTextSize(convertToDips(12));
            iconWidth = 50;
            iconHeight = 50;
            yTitleOffset = 0;
            tokenAmountOffset = -50;
            iconYOffest = -10;
        }

        // Powerup id 4 gets a wider icon box than the others in both size sets.
        if(iconId==4){
            if (canvas.getHeight() < 1250){
                iconWidth = 70;
            }else{
                iconWidth = 140;
            }

        }

        //get part 1 of icon renderings: Text
        Path titleCurvePath = getTitleTextCurve(xCoord, yCoord, title, rotationAngle);
        // textPaint centers the title on the arc; a positive vertical offset draws it that many
        // pixels below the curve.
        canvas.drawTextOnPath(title,titleCurvePath,0, yTitleOffset, textPaint);
          thisButton.setTitlePath(titleCurvePath);


        Path tokenTextPath = getTokenTextPath(xCoord, yCoord, tokenValue, rotationAngle);
        // In compact mode the -50 offset lifts the token value above its line.
        canvas.drawTextOnPath(Integer.toString(tokenValue), tokenTextPath, 0, tokenAmountOffset, tokenValuePaint);
        thisButton.setTokenValuePath(tokenTextPath);

        Path iconPath = getIconPath(xCoord,yCoord,iconWidth,iconHeight,iconId,rotationAngle, iconYOffest);

        thisButton.setIconPath(iconPath);

        canvas.drawPath(iconPath, iconPaint);


    }

    /**
     * Builds an oval 4/3 of (title width + 80) wide and 200 tall, centered on the button. Its
     * 90-degree arc from 225 to 315 degrees is the top section, so the title bows upward, and the
     * path is then turned by the button's angle about its center.
     */
    public Path getTitleTextCurve(float xCoord, float yCoord, String title, float rotationAngle){
        Path textCurvePath = new Path();
        float widthOffset = 80;
        float textWidth =  textPaint.measureText(title)+widthOffset;

        float leTtX = xCoord - (textWidth/1.5f);
        float topY = yCoord - 100;
        float rightX = xCoord + (textWidth/1.5f);
        float bottomY = yCoord + 100;
        RectF oval = new RectF(leTtX,topY,rightX,bottomY);
        textCurvePath.addArc(oval,225,90);

        return rotatePath(textCurvePath, rotationAngle, xCoord, yCoord);
    }

    public Path getTokenTextPath(float xCoord, float yCoord, int tokenvalue, float rotationAngle){

        // The line length comes from textPaint's measurement of the number, centered on the
        // button.
        float textWidth = textPaint.measureText(Integer.toString(tokenvalue));
        Path pointsTextPath = new Path();
        pointsTextPath.moveTo(xCoord - (textWidth/2), yCoord);
        pointsTextPath.lineTo(xCoord + (textWidth/2), yCoord);
        pointsTextPath.close();
        return rotatePath(pointsTextPath, rotationAngle, xCoord, yCoord);

    }

    /**
     * Makes the icon box 4/3 of iconWidth wide and iconHeight tall, centered on the button, then
     * moves it down by yOffset before rotation so the offset turns with the button. For example,
     * 100 by 100 gives a box of about 133 by 100 placed 70 pixels below center.
     */
    public Path getIconPath(float xCoord, float yCoord,float  iconWidth, float iconHeight, int iconId, float rotationAngle, int yOffset){
        float leTtX = xCoord - (iconWidth/1.5f);
        float topY = yCoord - (iconHeight/2);
        float rightX = xCoord + (iconWidth/1.5f);
        float bottomY = yCoord + (iconHeight/2);

        RectF iconContainer = new RectF(leTtX, topY, rightX, bottomY);
        iconContainer.offset(0,yOffset);

        Path iconPath = getPowerUpIconPath(iconId, iconContainer);

        return rotatePath(iconPath, rotationAngle, xCoord, yCoord);
    }

    /**
     * Maps powerup ids 1 to 5 to their vector icons; any other id falls back to the same icon as
     * 5.
     */
    public Path getPowerUpIconPath(int iconId, RectF iconContainer){
        Path iconPath;
        switch(iconId){

            case 1:
                iconPath = FlinchVectorDrawing.BuzzDistractionIconPath(iconContainer);
                break;
            case  2:
                iconPath = FlinchVectorDrawing.MeowDistractionIconPath(iconContainer);
                break;
            case 3:
                iconPath = FlinchVectorDrawing.HornDistractionIconPath(iconContainer);
                break;
            case 4:
                iconPath = FlinchVectorDrawing.FartDistractionIconPath(iconContainer);
                break;
            case 5:
                iconPath = FlinchVectorDrawing.PhoneDistractionIconPath(iconContainer);
                break;
            default:
                iconPath = FlinchVectorDrawing.PhoneDistractionIconPath(iconContainer);
                break;
        }
        return iconPath;

    }

    /**
     * Rotates the given path by degrees around the pivot in place and returns that same object.
     */
    public Path rotatePath(Path path,float rotationAngle, float xPivot, float yPivot){

        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(rotationAngle, xPivot, yPivot);
        path.transform(rotationMatrix);
        return path;
    }

    /**
     * Reports the type of the button at currentActiveButton; types are assigned during onDraw, so
     * the result depends on the view having drawn.
     */
    public PowerupType getActivePowerup(){
        PowerUpButton activeButton =buttons.get(currentActiveButton);
        return activeButton.getPowerupType();
    }

}//end Button Spinner
