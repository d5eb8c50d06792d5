/*
 * The tests share one session and run in name order, because each say changes the bot's state for
 * the tests after it. test9 must run last, since Exit ends the session.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One session: OK on the greeting, chat turns, then Exit.
 */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class ChatTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        // Returns with the greeting on screen; the first input() presses its OK.
        Phone.chat();
    }

    @Test
    public void test1_chatTurnRepliesThenGivesAnEmptyInput() throws Exception
    {
        Form input = Phone.input();
        assertEquals( "Вы:", input.get( 0 ).getLabel() );
        assertEquals( Arrays.asList( "OK", "Exit" ), Phone.commands( input ) );

        // anything else: the general group, from its first phrase
        assertEquals( Phone.phrase( 214 ), Phone.say( "мы гуляли в парке" ) );
        Form reply = Phone.next( null );
        assertEquals( Arrays.asList( "OK", "Exit" ), Phone.commands( reply ) );

        Phone.press( reply, "OK" );
        // OK on a reply brings an input form with an empty field.
        assertEquals( "", ((TextField) Phone.next( reply ).get( 0 )).getString() );
    }

    @Test
    public void test2_keywordsMatchAsWordsInOrderInAnyCase() throws Exception
    {
        assertEquals( "Привет! :-)", Phone.say( "привет" ) );
        assertEquals( Phone.phrase( 37 ), Phone.say( "как меня зовут" ) );
        // The same words out of order match none of phrases 37 to 43.
        assertFalse( Phone.among( Phone.say( "меня как зовут" ), 37, 43 ) );
        // Capitals still match, though this second greeting expects phrase 87 rather than the
        // first reply.
        assertEquals( Phone.phrase( 87 ), Phone.say( "ПРИВЕТ" ) );
    }

    @Test
    public void test3_lineWithQuestionMarkGetsTheQuestionGroup() throws Exception
    {
        assertEquals( Phone.phrase( 123 ), Phone.say( "что это?" ) );
    }

    @Test
    public void test4_calculationIsRefused() throws Exception
    {
        assertEquals( "С данным вопросом обращайся к другим мрограммам", Phone.say( "сколько будет 2+2" ) );
        assertEquals( "С данным вопросом обращайся к другим мрограммам", Phone.say( "посчитай 5" ) );
    }

    @Test
    public void test5_stuckKeyNagsButScatteredDoublesDoNot() throws Exception
    {
        assertEquals( Phone.phrase( 1 ), Phone.say( "аааааа" ) );
        // Doubled letters spread over a line do not count as a stuck key, so the reply comes from
        // phrases 214 to 301.
        assertTrue( Phone.among( Phone.say( "Хм... да... ну..." ), 214, 301 ) );
    }

    @Test
    public void test6_repeatedLineGetsTheRepeatGroupInTurn() throws Exception
    {
        // The first saying sets up the repeat; the next two get phrases 16 and 17 in turn.
        Phone.say( "ну и ну" );
        assertEquals( Phone.phrase( 16 ), Phone.say( "ну и ну" ) );
        assertEquals( Phone.phrase( 17 ), Phone.say( "ну и ну" ) );
    }

    @Test
    public void test9_exitShowsTheCreditsThenEnds() throws Exception
    {
        // input() first clears any reply form with OK, so Exit is pressed on the input form.
        Phone.press( Phone.input(), "Exit" );
        assertTrue( Phone.endsWithCredits() );
    }
}
