/*
 * Shows six images as a slideshow: the constructor loads them, keyPressed steps curSlide left or
 * right with wrap-around and repaints, and paint draws the current image centred on a white screen
 * with its caption at the top.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class gamecanvas extends Canvas
{
    private Image[] slides;
    /**
     * Must stay in the same order as the slides array, since both are indexed by curSlide.
     */
    private String[] captions = {"Automotive","Beauty","Construction","Pest Control","Pet Store","Restaurant"};
    private int curSlide=0;

    public gamecanvas()
    {
        try
        {
            slides = new Image[6];
            slides[0] = Image.createImage("/BizAuto.png");
            slides[1] = Image.createImage("/BizBeauty.png");
            slides[2] = Image.createImage("/BizConstruction.png");
            slides[3] = Image.createImage("/BizPest.png");
            slides[4] = Image.createImage("/BizPet.png");
            slides[5] = Image.createImage("/BizRestaurant.png");
        } catch(IOException e) 
        {
            System.err.println("ICONS KONNTEN NICHT GELADEN WERDEN!");
        }

    }

    public void keyPressed(int keyCode)
    {
        int action;
        action = getGameAction(keyCode);

        switch (action)
        {
            case LEFT:
                // Decrement first, then wrap: from slide 0 this gives -1, which is reset to 5, the
                // last index.
                if (--curSlide < 0)
                    curSlide = slides.length-1;
                repaint();
            break;
            case RIGHT:
                if (++curSlide >= slides.length)
                    curSlide = 0;
                    repaint();
            break;
        }
    }



    public void paint(Graphics g)
    {
        g.setColor(255,255,255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The VCENTER|HCENTER anchor puts the image's centre on the canvas centre, e.g. (120,160)
        // on a 240x320 screen.
        g.drawImage(slides[curSlide], getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(f);
        g.setColor(0, 0, 0);
        g.drawString(captions[curSlide],  getWidth()/2, 0, Graphics.TOP | Graphics.HCENTER);
    }
}
