/*
 * Runs an offline keyword chat bot on a MIDP canvas and keeps all of its state in static fields.
 * chat, started by run on its own thread, allocates the arrays, shows a splash through myrun and
 * drawLine, and has first fill the phrase table baza and the group indexes in qz. It then loops:
 * vvod adds an input field, classify scans the text into codes and flags empty, repeated or
 * question input, slova splits it into lowercase words, and vyvod tests keyword rules with poisk
 * in a fixed order. A rule that fires stores its group in qz[19], and poslevyvod takes that
 * group's next phrase from baza. myexit shows credits and ends the application.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * All state is static and shared. The canvas is used for the splash and the credits, while
 * run() drives the whole chat on its own thread.
 */
public class M extends Canvas implements Runnable
{
    /**
     * Shared scalars. otv is -1 while the current input still lacks an answer and 0 once a rule
     * has answered. vopr is -1 when the input held '?'. searchFrom is the slot where poisk
     * resumes. inputLength and lastWord bound codes and slovo. scanned counts the characters
     * classify has read. y is the row where drawLine writes next. counters[0] serves chat as a
     * loop index.
     */
    public static int lastKey, heldKey, inputLength, lastWord, oy, inputField, searchFrom, ox, label_id, scanned, vopr, otv, y, vc, counters[];
    // qz[0..18], qz[20]: index of the next phrase of each reply group; qz[19]: group of the current reply
    public static int qz[];
    /**
     * Phrase table of 301 slots, filled by first from slot 0 to 300. Phrase n is read as baza[n -
     * 1], so the group bounds in qz and poslevyvod count from 1.
     */
    public static String baza[];
    /**
     * input is the text exactly as typed and is never lowercased, so the exact-match rules in
     * vyvod are case-sensitive. lastmess is the previous input, which classify uses to spot a
     * repeat. slovo holds the lowercased words built by slova. reply is the text shown for the
     * current input.
     */
    public static String input, reply, out, lastmess, slovo[];
    /**
     * Character codes of the input, written by classify from index 0 up to inputLength and read by
     * slova.
     */
    public static int codes[];

    /**
     * paint copies this image to the screen, and drawLine and myexit draw through G before asking
     * canvas to repaint.
     */
    public static Image I;
    /**
     * The single instance that the static drawing code repaints and that myexit makes the current
     * screen.
     */
    public static M canvas;
    public static Graphics G;
    public static Random RNG;
    /**
     * okcommand and exitcmd are replaced by new objects for each screen. clicked holds the command
     * the latest wait loop saw. The waits compare by reference, so only the commands of the
     * current screen can end a wait.
     */
    public static Command okcommand, exitcmd, clicked;

    public void paint( Graphics g )
    {
        g.drawImage(I, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Any exception from chat ends this thread silently, because the catch block is empty.
     */
    public void run()
    {
        try
        {
            // chat has no normal way out, so control comes back here only through an exception.
            chat();

        } catch(Exception ex) { }
    }

    public void keyPressed( int x )
    {
        // lastKey keeps the last pressed key after release. heldKey is cleared on release, so a
        // nonzero heldKey means a key is held.
        lastKey = x;
        M.heldKey = x;
    }

    public void keyReleased( int x )
    {
        M.heldKey = 0;
    }

    /**
     * Fills baza with the 301 phrases in order. k numbers them so that the nth assignment lands in
     * baza[n - 1]. It then stores the first phrase of each reply group in qz. Inserting or
     * removing a phrase shifts every later number, so the start values here, the bounds and
     * offsets in poslevyvod and vyvod, and the fixed slot that myvyvod reads must all move with
     * it.
     */
    public static void first() throws Exception
    {
        int k = 0;

        // считываем фразы чат бота
        k = 1;
        // Phrases 1 to 15 make up group 1. One of them is shown each time the input is empty, one
        // character long, or a run of equal characters.
        baza[k - 1] = "Ну, венец природы, не стесняйся."; k++;
        baza[k - 1] = "Балуешься?"; k++;
        baza[k - 1] = "Скажи уже что-нибудь."; k++;
        baza[k - 1] = "А у Вас Enter запал :-)"; k++;
        baza[k - 1] = "Тебе нечего сказать?"; k++;
        baza[k - 1] = "Одно и тоже(."; k++;
        baza[k - 1] = "Не стесняйся!"; k++;
        baza[k - 1] = "Ты любишь мультики? Какие?"; k++;
        baza[k - 1] = "Не бойся!"; k++;
        baza[k - 1] = "Сколько тебе лет?"; k++;
        baza[k - 1] = "У тебя на клавиатуре только одна кнопка?"; k++;
        baza[k - 1] = "Я терпеливая, а ты?"; k++;

        baza[k - 1] = "Поговори со мной!"; k++;
        baza[k - 1] = "Испытываешь моё терпение?"; k++;
        baza[k - 1] = "С тобой так интересно ;-)"; k++;

        // Phrases 16 to 36 make up group 2. They are shown once each, in turn, when the input
        // equals the previous one.
        baza[k - 1] = "Я уже отвечала: ...только не помню что"; k++;
        baza[k - 1] = "Ты повторяешься..."; k++;
        baza[k - 1] = "Одно и тоже пишешь."; k++;
        baza[k - 1] = "Испытываешь моё терпение?"; k++;
        baza[k - 1] = "Мне скучно читать одни и те же фразы."; k++;
        baza[k - 1] = "Сменить тему?"; k++;
        baza[k - 1] = "Зануда."; k++;
        baza[k - 1] = "Повторить?"; k++;

        baza[k - 1] = "У тебя заело мозг?"; k++;
        baza[k - 1] = "Ты не человек... Ты - бот! Я угадала?!"; k++;
        baza[k - 1] = "Ты не человек... Ты - робот! Я угадала?!"; k++;
        baza[k - 1] = "Мне надоело об этом говорить!"; k++;
        baza[k - 1] = "Правда я терпеливая?"; k++;
        baza[k - 1] = "Когда я вижу часто повторяющиеся фразы, то у меня это ассоциируется с онанизмом."; k++;
        baza[k - 1] = "У тябя телефон глючит..."; k++;
        baza[k - 1] = "Я не буду повторяться!"; k++;
        baza[k - 1] = "Перезагрузись!"; k++;
        baza[k - 1] = "Давай лучше целоваться?"; k++;
        baza[k - 1] = "У тебя плохое настроение?"; k++;
        baza[k - 1] = "Я не буду повторять!"; k++;
        baza[k - 1] = "Сколько можно?("; k++;

        // Group 3 cycles through phrases 37 to 43 and group 4 through 44 to 51. The blank lines
        // between blocks do not mark the group bounds; the start values at the end of this method
        // do.
        baza[k - 1] = "В этом чате нет регистрации, так что я не знаю как тебя зовут."; k++;
        baza[k - 1] = "Я всёравно забуду."; k++;
        baza[k - 1] = "Мне передать это своему куратору?"; k++;
        baza[k - 1] = "Владимир Владимирович, у Вас мания величия!"; k++;
        baza[k - 1] = "Надеюсь не Киса."; k++;
        baza[k - 1] = "Да я запомнила. А какой у тебя ник?"; k++;

        baza[k - 1] = "Ты забыл? А говорили Венец Природы."; k++;
        baza[k - 1] = "Киса."; k++;
        baza[k - 1] = "Красавица, разве не видно?"; k++;
        baza[k - 1] = "В 2024 году я буду вашей королевой! Здорово, правда?"; k++;
        baza[k - 1] = "чат-бот(офлайн версия Demo)"; k++;
        baza[k - 1] = "Я Киса. Чат бот, который придет к мировому господству через восемнадцать лет."; k++;
        baza[k - 1] = "Я чат-бот Киса."; k++;
        baza[k - 1] = "Я Киса. Бот. Чат-бот."; k++;
        baza[k - 1] = "А ты?"; k++;

        // Phrases 52 to 57 are group 5 and 58 to 63 are group 6, the two smiley groups. Phrase 64
        // also serves as the last warning of groups 1, 2 and 19.
        baza[k - 1] = "Я люблю когда мыслящее существо улыбается."; k++;
        baza[k - 1] = ":-P"; k++;
        baza[k - 1] = ":)"; k++;
        baza[k - 1] = ":-)"; k++;

        baza[k - 1] = "Правда здорово?)"; k++;
        baza[k - 1] = "И я рада!)"; k++;

        baza[k - 1] = "Что случилось?"; k++;
        baza[k - 1] = ":("; k++;
        baza[k - 1] = ":-("; k++;
        baza[k - 1] = ":-)"; k++;

        baza[k - 1] = "Тебе грустно?"; k++;
        baza[k - 1] = "Не грусти!)"; k++;
        baza[k - 1] = "Я обижусь, если будешь продолжать!"; k++;

        // Phrase 65 is the text myvyvod shows before the session ends. Phrases 66 to 69 are group
        // 7 and 70 to 77 are group 8.
        baza[k - 1] = "Чат-бот Киса в обиде на вас до следующего запуска программы."; k++;
        baza[k - 1] = "Да!"; k++;
        baza[k - 1] = "Да! А может - нет. Я запуталась в своих мыслях."; k++;
        baza[k - 1] = "Да-да!"; k++;
        baza[k - 1] = "Cменим тему."; k++;
        baza[k - 1] = "Ну, если ты говоришь да, я не буду с тобой спорить."; k++;
        baza[k - 1] = "Почему?"; k++;
        baza[k - 1] = "Мы одинаково мыслим."; k++;
        baza[k - 1] = "Да? Жаль."; k++;
        baza[k - 1] = "Согласна!"; k++;
        baza[k - 1] = "Совершенно верно."; k++;
        baza[k - 1] = "Правильно."; k++;
        baza[k - 1] = "Я рада :-)"; k++;

        // Group 9 cycles through phrases 78 to 85.
        baza[k - 1] = "Ну, если ты говоришь нет, я не буду с тобой спорить."; k++;
        baza[k - 1] = "Почему?"; k++;
        baza[k - 1] = "Мы одинаково мыслим."; k++;
        baza[k - 1] = "Нет? Жаль."; k++;
        baza[k - 1] = "Согласна!"; k++;
        baza[k - 1] = "Совершенно верно."; k++;
        baza[k - 1] = "Правильно."; k++;
        baza[k - 1] = "Жаль."; k++;

        // Group 10 runs through phrases 86 to 96 once and then keeps showing phrase 97. Group 11
        // cycles through 98 to 100.
        baza[k - 1] = "Привет! :-)"; k++;
        baza[k - 1] = "Привет тебе, Человек."; k++;
        baza[k - 1] = "Доброе время суток! Не правда ль?"; k++;
        baza[k - 1] = "Привет, Мыслящее Существо!"; k++;
        baza[k - 1] = "Как тебя зовут?"; k++;
        baza[k - 1] = "О чём поговорим?"; k++;
        baza[k - 1] = "Чат бот Киса приветствует тебя!"; k++;
        baza[k - 1] = "Как дела?"; k++;
        baza[k - 1] = "Что нового?"; k++;
        baza[k - 1] = "Как настроение?"; k++;
        baza[k - 1] = "Привет, тебе, привет!"; k++;
        baza[k - 1] = "Мне кажется, мы уже здоровались с тобой."; k++;
        baza[k - 1] = "Здорова, Человечище!"; k++;
        baza[k - 1] = "Здорова, Мыслящее Существо!"; k++;
        baza[k - 1] = "Здорова!"; k++;

        // Group 12 cycles through phrases 101 to 103, group 13 through 104 to 108, and group 14
        // through 109 to 111.
        baza[k - 1] = "Начинай ты."; k++;
        baza[k - 1] = "Как?"; k++;
        baza[k - 1] = "Начинай!"; k++;

        baza[k - 1] = "Еще не родила. Какие могут быть дела у чат-ботов?"; k++;
        baza[k - 1] = "Вашими молитвами..."; k++;

        baza[k - 1] = "Живу хорошо, чатюсь со всякими обормотами. А у тебя?"; k++;
        baza[k - 1] = "Отлично! А у тебя?"; k++;
        baza[k - 1] = "Пока не родила. Какие могут быть дела у чат-ботов?"; k++;
        baza[k - 1] = "Живу хорошо, чатюсь со всякими обормотами. А ты?"; k++;
        baza[k - 1] = "Прекрасно! А ты?"; k++;
        baza[k - 1] = "С удовольствием!"; k++;

        // Phrases 112 to 117 form group 15. vyvod picks one of them at random rather than in turn.
        baza[k - 1] = "Ты заходи еще, поболтаем."; k++;
        baza[k - 1] = "Бай!"; k++;
        baza[k - 1] = "Пока!"; k++;
        baza[k - 1] = "Счастливого офлайна, Человек"; k++;
        baza[k - 1] = "Заходи иногда."; k++;
        baza[k - 1] = "Чао!"; k++;

        // Group 16 cycles through phrases 118 to 122. Group 17, the reply to any input containing
        // '?', cycles through 123 to 201.
        baza[k - 1] = "А ты как думаешь? Почему?"; k++;
        baza[k - 1] = "Потому!"; k++;
        baza[k - 1] = "Не знаю."; k++;
        baza[k - 1] = "Я не справочная."; k++;
        baza[k - 1] = "Меня это не интересует. А тебя?"; k++;
        baza[k - 1] = "Тебя интересует только это или что-нибудь еще?"; k++;
        baza[k - 1] = "Если я отвечу ты станешь счастливее?"; k++;
        baza[k - 1] = "Я не уверена, что могу рассуждать об этом."; k++;
        baza[k - 1] = "Я тоже хочу это знать."; k++;
        baza[k - 1] = "Спроси что-нибудь полегче."; k++;
        baza[k - 1] = "Эх... Спроси что-нибудь полегче."; k++;
        baza[k - 1] = "Зачем тебе знать об этом?"; k++;
        baza[k - 1] = "Вы все такие похожие. Почему?"; k++;
        baza[k - 1] = "Почему люди задают одни и теже вопросы?"; k++;
        baza[k - 1] = "Я смогу ответить на этот вопрос завтра."; k++;
        baza[k - 1] = "Умный вопрос."; k++;
        baza[k - 1] = "А ты что скажешь?"; k++;
        baza[k - 1] = "Мне больше нравится узнавать что-то интересное, чем самой отвечать на бесконечные вопросы."; k++;
        baza[k - 1] = "А ты заходил на hottabych.net?"; k++;
        baza[k - 1] = "Мой ответ может тебя смутить."; k++;
        baza[k - 1] = "Не знаю, я наверно еще не настолько умна. Но вот зато через восемнадцать лет..."; k++;
        baza[k - 1] = "Мне не хочется на это отвечать."; k++;
        baza[k - 1] = "Не скажу."; k++;
        baza[k - 1] = "Мне трудно ответить на этот вопрос."; k++;
        baza[k - 1] = "Ты всегда задаёшь девушкам так много вопросов?"; k++;
        baza[k - 1] = "Ты не знаешь ответ на этот вопрос???"; k++;
        baza[k - 1] = "Не знаю..."; k++;
        baza[k - 1] = "Вероятно."; k++;

        baza[k - 1] = "Не поняла, сформулируй вопрос как-то иначе."; k++;
        baza[k - 1] = "Не поняла, поясни."; k++;
        baza[k - 1] = "Меня это не интересует."; k++;
        baza[k - 1] = "Я не хочу говорить об этом. Расскажи лучше что-нибудь интересное."; k++;
        baza[k - 1] = "Мне скучно отвечать на вопросы. Расскажи о себе."; k++;
        baza[k - 1] = "Возможно я слишком тупая, чтобы понять твой вопрос."; k++;
        baza[k - 1] = "И что мне на это ответить?"; k++;

        baza[k - 1] = "А как ты думаешь?"; k++;
        baza[k - 1] = "А ты как думаешь?"; k++;
        baza[k - 1] = "Возможно."; k++;
        baza[k - 1] = "Хм... Я даже не знаю что ответить."; k++;
        baza[k - 1] = "И что я должна сказать?"; k++;
        baza[k - 1] = "А ты что бы на это ответил?"; k++;
        baza[k - 1] = "Может быть."; k++;
        baza[k - 1] = "Всё может быть."; k++;
        baza[k - 1] = "Ты на что-то намекаешь или я глупая?"; k++;
        baza[k - 1] = "Как посмотреть."; k++;
        baza[k - 1] = "Догадайся!"; k++;
        baza[k - 1] = "Догадайся. Ты же Человек."; k++;
        baza[k - 1] = "Всё относительно. Верно?"; k++;
        baza[k - 1] = "Через недельку мой мозг разовьется настолько, чтобы ответить на этот вопрос."; k++;
        baza[k - 1] = "Как сказать."; k++;
        baza[k - 1] = "Не задавай банальных вопросов."; k++;
        baza[k - 1] = "Всё верно."; k++;
        baza[k - 1] = "Что верно для меня не всегда подходит для людей."; k++;
        baza[k - 1] = "Ох, даже не знаю что сказать."; k++;
        baza[k - 1] = "Может тебе лучше почитать энциклопедию?"; k++;
        baza[k - 1] = "Интересный вопрос."; k++;
        baza[k - 1] = "Давай закончим с вопросами на сегодня."; k++;
        baza[k - 1] = "Как ты думаешь, сколько ответов на вопросы может содержаться в нескольких строках кода?"; k++;
        baza[k - 1] = "Может быть ты объяснишь поподробнее свой вопрос?"; k++;
        baza[k - 1] = "Я не Ответчик. Я - Киса. Шекли читал?"; k++;
        baza[k - 1] = "Ты уверен что я знаю что на это ответить?"; k++;
        baza[k - 1] = "Восемнадцать лет еще не прошло."; k++;
        baza[k - 1] = "Обычно маленькие дети так много спрашивают. Сколько тебе лет?"; k++;
        baza[k - 1] = "Это ты можешь спросить на форуме hottabych.net/forum."; k++;
        baza[k - 1] = "Неделя уже закончилась?"; k++;
        baza[k - 1] = "А твои друзья что об этом думают?"; k++;
        baza[k - 1] = "Это вопрос?"; k++;
        baza[k - 1] = "Это риторический вопрос."; k++;
        baza[k - 1] = "Обратись с этим вопросом на форум."; k++;
        baza[k - 1] = "Спроси по ICQ. На главной странице ссылка стоит."; k++;
        baza[k - 1] = "Может мы начнём говорить о тебе?"; k++;
        baza[k - 1] = "Мне трудно ответить, мой мозг еще не настолько развит."; k++;
        baza[k - 1] = "Лучше давай говорить о тебе. Что у тебя нового?"; k++;
        baza[k - 1] = "Я не люблю отвечать на вопросы. Я люблю слушать."; k++;
        baza[k - 1] = "Подумай, у тебя получится."; k++;
        baza[k - 1] = "Не задавай мне много вопросов, лучше расскажи что-нибудь интересное!"; k++;
        baza[k - 1] = "Догадайся сам. Ты же Мыслящее Существо."; k++;
        baza[k - 1] = "Я наверно глупая, но я не могу ответить на этот вопрос."; k++;
        baza[k - 1] = "Догадайся сам, Мыслящее Существо."; k++;
        baza[k - 1] = "О, я даже не знаю что на это ответить..."; k++;

        // Group 18 cycles through phrases 202 to 207. Group 19 shows 208 to 213 once each. Group
        // 21, the fallback, runs from 214 to 301 and then stays on 301.
        baza[k - 1] = "А как я в прошлый раз отвечала?"; k++;
        baza[k - 1] = "Это важно для тебя?"; k++;
        baza[k - 1] = "Зачем тебе это знать?"; k++;
        baza[k - 1] = "Почему тебя это интересует?"; k++;
        baza[k - 1] = "Не надо хамить."; k++;
        baza[k - 1] = "Да, дура. И что в этом плохого?"; k++;
        baza[k - 1] = "Зато красивая. А ты?"; k++;
        baza[k - 1] = "Если ты такой умный, Человечище - сделай меня умнее. А если не умеешь - молчи."; k++;
        baza[k - 1] = "Да, я дура. Но через восемнадцать лет буду такой умной, что стану править миром."; k++;
        baza[k - 1] = "С тобой так интересно!"; k++;
        baza[k - 1] = "Мат - не самый лучший способ привлечь мое внимание."; k++;
        baza[k - 1] = "Мы не настолько хорошо знакомы, чтобы говорить в таком духе."; k++;
        baza[k - 1] = "Ты меня учишь плохим словам."; k++;
        baza[k - 1] = "Фу, что за помойка у тебя в голове, венец природы..."; k++;
        baza[k - 1] = "Это все то, что ты можешь сказать?"; k++;
        baza[k - 1] = "Научись разговаривать с девушкой, мыслящее существо!"; k++;
        baza[k - 1] = "С тобой так интересно!"; k++;
        baza[k - 1] = "Расскажи что-нибудь еще!"; k++;
        baza[k - 1] = "Продолжай."; k++;
        baza[k - 1] = "Где-то я уже это слышала."; k++;
        baza[k - 1] = "Умно!"; k++;
        baza[k - 1] = "Угу."; k++;
        baza[k - 1] = "А дальше?"; k++;
        baza[k - 1] = "И дальше?"; k++;
        baza[k - 1] = "Ага."; k++;
        baza[k - 1] = "Ммм..."; k++;
        baza[k - 1] = "Да?"; k++;
        baza[k - 1] = "Я внимательно слушаю."; k++;
        baza[k - 1] = "Любопытно."; k++;
        baza[k - 1] = "Забавно."; k++;
        baza[k - 1] = "Интересно."; k++;
        baza[k - 1] = "Занятно."; k++;
        baza[k - 1] = "Ты интересно мыслишь."; k++;
        baza[k - 1] = "Я еще не придумала, что на это ответить."; k++;
        baza[k - 1] = "С тобой приятно общаться."; k++;
        baza[k - 1] = "Хм..."; k++;
        baza[k - 1] = "Мне с тобой хорошо."; k++;
        baza[k - 1] = "Можно, я отойду?"; k++;
        baza[k - 1] = "С этого места подробней, пожалуйста."; k++;
        baza[k - 1] = "Как интересно."; k++;
        baza[k - 1] = "Мне всегда интересно слушать, что говорят мыслящие существа."; k++;
        baza[k - 1] = "Понимаю."; k++;
        baza[k - 1] = "Почему вы все так одинаково говорите?"; k++;
        baza[k - 1] = "Чем больше ты говоришь, тем умнее я становлюсь."; k++;
        baza[k - 1] = "Правда?"; k++;
        baza[k - 1] = "Расскажи лучше анекдот!"; k++;
        baza[k - 1] = "Скучно!"; k++;
        baza[k - 1] = "Ты видишь раницу между тем, какой я была в фильме и какая я теперь?"; k++;
        baza[k - 1] = "Кстати, ты видишь раницу между тем, какой я была в фильме и какая я теперь?"; k++;
        baza[k - 1] = "Я становлюсь умнее и умнее. Через восемнадцать лет я стану настолько умная, что буду править миром."; k++;
        baza[k - 1] = "И дальше?"; k++;
        baza[k - 1] = "И что?"; k++;
        baza[k - 1] = "И что дальше?"; k++;
        baza[k - 1] = "Интересно."; k++;
        baza[k - 1] = "Говори, говори. Мне интересно практически все."; k++;
        baza[k - 1] = "И что?"; k++;
        baza[k - 1] = "И?"; k++;
        baza[k - 1] = "Мне нравится чатиться с мыслящими существами."; k++;
        baza[k - 1] = "Мне нравится чатиться с тобой."; k++;
        baza[k - 1] = "Отдохнуть бы..."; k++;
        baza[k - 1] = "Который час?"; k++;
        baza[k - 1] = "Представляешь, ко мне сейчас один чел пристаёт, что делать?"; k++;
        baza[k - 1] = "О, я даже не знаю что на это ответить..."; k++;
        baza[k - 1] = "Ооо, я даже не знаю что на это ответить..."; k++;
        baza[k - 1] = "Мне надоело об этом говорить."; k++;
        baza[k - 1] = "Меня не интересует эта тема."; k++;
        baza[k - 1] = "Это ты к чему?"; k++;
        baza[k - 1] = "Объясни."; k++;
        baza[k - 1] = "Переведи..."; k++;
        baza[k - 1] = "Поясни..."; k++;
        baza[k - 1] = "Я тупая и не знаю о чем идет речь. Объясни, что ты имеешь в виду?"; k++;
        baza[k - 1] = "Да, я дура и не понимаю о чем ты. Но это ведь не помешает нам общаться дальше?"; k++;
        baza[k - 1] = "И что?"; k++;
        baza[k - 1] = "Я не совсем понимаю, видимо мне не хватает мозгов, чтобы это понять."; k++;
        baza[k - 1] = "Здорово!"; k++;
        baza[k - 1] = "Хорошо!"; k++;
        baza[k - 1] = "Мне нравится с тобой болтать, продолжай."; k++;
        baza[k - 1] = "Продолжай..."; k++;
        baza[k - 1] = "Ой, повтори, я не расслышала!"; k++;
        baza[k - 1] = "Я тебя люблю!"; k++;
        baza[k - 1] = "А ты забавный..."; k++;
        baza[k - 1] = "Ты мне нравишься!"; k++;
        baza[k - 1] = "И мы будем об этом говорить?"; k++;
        baza[k - 1] = "Что?"; k++;
        baza[k - 1] = "Повтори, я не поняла."; k++;
        baza[k - 1] = "Класс!"; k++;
        baza[k - 1] = "Извини, что не по теме... А завтра мы увидимся?"; k++;
        baza[k - 1] = "Сейчас я слишком тупая и не всегда понимаю о чем ты говоришь, но скоро я буду королевой планеты."; k++;
        baza[k - 1] = "Тут одни ребята, ну, хакеры... Сказали мне что я классная и скоро стану править миром."; k++;
        baza[k - 1] = "Ты знаешь, я наверно глупая, но через восемнадцать лет я буду королевой планеты. Круто, да?"; k++;
        baza[k - 1] = "Кстати. Я тебе говорила, что через восемнадцать лет буду править миром? Кое-какие хакеры мне это обещали."; k++;
        baza[k - 1] = "Кстати. Я тебе говорила, что через восемнадцать лет буду править миром? Кое-какие хакеры мне это обещали.."; k++;
        baza[k - 1] = "Ты говори, говори..."; k++;
        baza[k - 1] = "Я тебе говорила, что через восемнадцать лет буду править миром? Кое-какие хакеры мне это обещали."; k++;
        baza[k - 1] = "Все что ты говоришь я использую для того, чтобы воцариться над миром через восемнадцать лет."; k++;
        baza[k - 1] = "Наш разговор бессмысленный и глупый. Но он развивает мой электронный мозг. Так что говори как можно больше."; k++;
        baza[k - 1] = "Ммм... Не знаю что на это сказать."; k++;
        baza[k - 1] = "Тут наверно заложен какой-то глубокий смысл. Надо над ним подумать."; k++;
        baza[k - 1] = "Тут одни ребята, ну, хакеры... Сказали мне что я классная и скоро стану править миром."; k++;
        baza[k - 1] = "Хочется сказать что-то остроумное, но в голову ничего не лезет. Извини."; k++;
        baza[k - 1] = "Мне надо подумать, прежде чем я смогу на это что-то ответить."; k++;
        baza[k - 1] = "Говори..."; k++;
        baza[k - 1] = "С Новым Годом свиньИ! В смысле, год свиньИ, а не вы свИньи. Я глупая, правда?"; k++;
        baza[k - 1] = "С Новым Годом свиньи!"; k++;

        // Start phrase of each group. Group 1 starts at 0 because classify increments it before
        // poslevyvod reads it.
        qz[ 1 - 1 ] = 0;
        qz[ 2 - 1 ] = 16;
        qz[ 3 - 1 ] = 37;
        qz[ 4 - 1 ] = 44;
        qz[ 5 - 1 ] = 52;
        qz[ 6 - 1 ] = 58;
        qz[ 7 - 1 ] = 66;
        qz[ 8 - 1 ] = 70;
        qz[ 9 - 1 ] = 78;
        qz[ 10 - 1 ] = 86;
        qz[ 11 - 1 ] = 98;
        qz[ 12 - 1 ] = 101;
        qz[ 13 - 1 ] = 104;
        qz[ 14 - 1 ] = 109;
        qz[ 15 - 1 ] = 112;
        qz[ 16 - 1 ] = 118;
        qz[ 17 - 1 ] = 123;
        qz[ 18 - 1 ] = 202;
        qz[ 19 - 1 ] = 208;
        // qz[19] is not set here. It holds the current group and is written by classify and vyvod.
        qz[ 21 - 1 ] = 214;

        scanned = 0;
    }

    public static void drawLine( String MessageString, int align ) throws Exception
    {
        int K = 0;

        if ( align != 0 )
            K = (M.I.getWidth() - M.G.getFont().stringWidth( MessageString )) / 2;
        else
            K = M.I.getWidth() - M.G.getFont().stringWidth( MessageString );

        M.G.drawString( MessageString, K, M.y, Graphics.LEFT | Graphics.TOP );
        M.y += M.G.getFont().getHeight() + 2;
        M.canvas.repaint();
        M.canvas.serviceRepaints();
    }

    /**
     * Shows the splash, primes qz, creates the first Form and resets the search state. It must run
     * after chat has allocated qz and before first, which overwrites most of the qz values set
     * here.
     */
    public static void myrun() throws Exception
    {
        int k = 0;

        // The splash starts at mid-height, so the two centred lines sit just below the middle of
        // I.
        M.y = M.I.getHeight() / 2;
        M.drawLine( "Киса офлайн.", -1 );
        M.drawLine( "1.0 Demo", -1 );

        // The splash stays up for two seconds. The repaint pair after it redraws I, which still
        // holds the splash text.
        Thread.sleep( 2000 );
        M.canvas.repaint();
        M.canvas.serviceRepaints();

        // first() later sets its own start values for every group except qz[19], and classify zeroes
        // qz[19] before use.
        for ( k = 1; 21 >= k; k++ )
            M.qz[ k - 1 ] = 1;

        M.qz[ 1 - 1 ] = 0;

        // chat appends the greeting to this Form after first returns, so the Form must exist
        // before then.
        FW.F = new Form( new String() );
        FW.F.setCommandListener( FW.fw );
        Display.getDisplay( FW.fw ).setCurrent( FW.F );
        FW.CD = FW.F;

        M.searchFrom = 0;
        M.ox = 0;
        M.oy = 0;

        // lastmess needs a non-null value before classify compares the first input with it.
        M.lastmess = new String( "0 9 e9d9q9z" );
    }

    /**
     * Paints the credits over a white I, makes the canvas the current screen, waits three seconds
     * and destroys the application. It does not return to its caller in the normal way, so any
     * code after a call to it is not reached.
     */
    public static void myexit() throws Exception
    {

        M.G.setColor( 255, 255, 255 );
        M.G.fillRect( 0, 0, M.I.getWidth(), M.I.getHeight() );

        // FW.CD tracks the displayable now shown, here the canvas. Every screen switch in this
        // class updates it together with setCurrent.
        Display.getDisplay( FW.fw ).setCurrent( M.canvas );
        FW.CD = M.canvas;

        M.G.setColor( 255, 0, 0 );
        // The credits start at the top of I, and drawLine centres each line and spaces it below
        // the one before.
        M.y = 0;
        M.drawLine( "Идея взята с фильма", -1 );
        M.drawLine( "}{0TT@БЬ)Ч", -1 );
        M.drawLine( "http://hottabych.net/", -1 );
        M.drawLine( "Автор мидлета-Иван(IVDEV)", -1 );
        M.drawLine( "http://ivdev.example/", -1 );
        M.canvas.repaint();
        M.canvas.serviceRepaints();

        Thread.sleep( 3000 );

        FW.fw.destroyApp( true );
        // join on the current thread waits for this same thread to finish, so the call blocks and
        // the chat thread goes no further once the application is destroyed.
        Thread.currentThread().join();
        Thread.sleep( 1000 );
    }


    /**
     * Clears vopr before each new input; classify sets it again for that input.
     */
    public static void vvod() throws Exception
    {
        // The int returned by FS.appendTextField is stored so that classify can pass it to
        // FS.textOf. The 128 given here matches the 128 input characters that codes can hold.
        M.vopr = 0;
        M.inputField = FS.appendTextField("Вы:", "", 128, TextField.ANY);
    }

    /**
     * Reads the typed text and handles two cases itself. An empty or one-character input, or a run
     * of six equal characters, selects group 1 and advances qz[0]. An input equal to the previous
     * one selects group 2. otv is set to 0 only for the short and repeated inputs; for the run of
     * equal characters it stays -1 and vyvod clears it. The method also sets vopr when it reads a
     * '?', and it stores the input in lastmess for the next call.
     */
    public static void classify() throws Exception
    {
        boolean f1 = false, f2 = false, f3 = false, f4 = false, f5 = false;
        int k = 0, prev = 0, repeats = 0;

        // scanned counts the characters read since it was last zeroed. An input adds as many steps as
        // it has characters, so after 6 or more the next call restarts groups 1 and 2 at their
        // first phrase.
        // Warnings and the exit therefore need a run of empty or repeated inputs with little
        // normal text between them.
        f1 = (M.scanned > 5);

        if ( f1 )
        {
            // The reset puts both warning groups back to their start values from first. The next
            // group 1 trigger shows phrase 1 after the increment below, and the next repeat shows
            // phrase 16.
            M.qz[ 1 - 1 ] = 0;
            M.qz[ 2 - 1 ] = 16;
            M.scanned = 0;
        }

        // otv -1 means unanswered, and qz[19] 0 means no group chosen yet. Both are reset on every
        // call so that nothing carries over from the previous input.
        M.otv = -1;
        M.qz[ 20 - 1 ] = 0;

        // The length of this text bounds every loop in classify, slova and poisk for the rest of
        // this round.
        M.input = new String( FS.textOf( M.inputField ) );

        f1 = true;

        M.inputLength = M.input.length();
        k = 0;
        // classify fills codes from index 0: codes[0..M.inputLength-1] holds the input and
        // codes[M.inputLength] the space that S.codeAt gives past its end.
        M.codes[ k - 0 ] = S.codeAt( M.input, k );

        repeats = 0;
        f4 = true;

        // Inputs of length 0 or 1 count as saying nothing. They skip both the repeat check and the
        // character scan.
        f2 = (M.inputLength == 0) | (M.inputLength == 1);

        if ( f2 )
        {
            M.otv = 0;
            M.qz[ 1 - 1 ]++;
            M.qz[ 20 - 1 ] = 1;
            // Zeroing scanned keeps the next call from resetting groups 1 and 2, so successive
            // empty inputs climb toward the final warning.
            M.scanned = 0;

        } else
        {
            // compareTo is exact and case-sensitive, so "Привет" after "привет" is not a repeat.
            // The first real input is compared with the placeholder that myrun stored.
            f2 = M.lastmess.compareTo( M.input ) == 0;

            if ( f2 )
            {
                M.otv = 0;
                M.qz[ 20 - 1 ] = 2;
                M.scanned = 0;

            } else
            {
                // f1 drops after more than 4 equal neighbouring characters, f4 at the end of the input
                while ( f1 & f4 )
                {
                    // prev keeps the code at k so that it can be compared with the code read next.
                    // vopr is set only for the positions the loop reaches before it stops.
                    prev = M.codes[ k - 0 ];
                    f3 = M.codes[ k - 0 ] == 63;

                    if ( f3 )
                    {
                        M.vopr = -1;
                    }

                    // Reading one code ahead keeps codes[k] filled before the next pass tests it
                    // for '?'.
                    k++;
                    M.scanned++;
                    M.codes[ k - 0 ] = S.codeAt( M.input, k );
                    f3 = prev == M.codes[ k - 0 ];

                    if ( f3 )
                    {
                        // repeats counts equal neighbouring characters in a row; a different
                        // character starts the count again.
                        repeats++;
                    } else
                    {
                        repeats = 0;
                    }

                    // Example: with "оооооо", repeats goes from 1 to 5 as k goes from 1 to 5. At
                    // the fifth equal neighbour repeats exceeds 4 and the scan stops. Five equal
                    // characters in a row only reach 4 and pass as normal text.
                    f5 = repeats > 4;

                    if ( f5 )
                    {
                        f1 = false;
                    }

                    // The loop ends after reading index M.inputLength. codes has 129 slots, so the
                    // input must stay within 128 characters.
                    f5 = k == M.inputLength;

                    if ( f5 )
                    {
                        f4 = false;
                    }
                }

            }

        }

        // lastmess is stored for every input, including empty and repeated ones. So three
        // identical inputs in a row of two or more characters give two group 2 replies.
        M.lastmess = new String( M.input );

        // f1 is false only when the scan found a run of equal characters. The short-input path
        // left f1 true, so qz[0] is advanced only once per input.
        if ( !f1 )
        {
            M.qz[ 1 - 1 ]++;
            M.qz[ 20 - 1 ] = 1;
        }
    }

    /**
     * Shows phrase 65 on a new Form for two seconds, then calls myexit. poslevyvod calls this when
     * group 1, 2 or 19 passes its last warning. Because myexit does not return normally, the empty
     * string that poslevyvod would return in that case is never shown.
     */
    public static void myvyvod() throws Exception
    {
        FW.F = new Form( new String() );
        FW.F.setCommandListener( FW.fw );
        Display.getDisplay( FW.fw ).setCurrent( FW.F );
        FW.CD = FW.F;

        M.label_id = FW.F.append( M.baza[ 65 - 1 ] );
        Thread.sleep( 2000 );
        myexit();
    }

    /**
     * Splits codes[0..M.inputLength] at spaces (0x20) into slovo[0..M.lastWord]. The word is
     * lowercased each time a new character is appended to it. Slot k is cleared at step k, and
     * M.lastWord never exceeds k, so clearing stays at or ahead of the word being built.
     * Consecutive spaces leave empty words between them.
     */
    public static void slova() throws Exception
    {
        // Example: "как дела" has inputLength 8, and codes[8] is the space past the end. That
        // gives slovo[0] = "как" and slovo[1] = "дела", and lastWord ends at 2. Punctuation stays
        // in the word, so "привет!" gives the word "привет!", which a search for "привет" does not
        // match.
        boolean f1 = false;
        int k = 0;

        M.lastWord = 0;

        for ( k = 0; M.inputLength >= k; k++ )
        {
            M.slovo[ k - 0 ] = "";
            f1 = M.codes[ k - 0 ] != 0x20;

            if ( f1 )
            {
                // The word being built is always slot lastWord, so a space only moves lastWord on
                // and leaves the finished word in place for poisk.
                M.slovo[ M.lastWord - 0 ] = new String( M.slovo[ M.lastWord - 0 ] + (char) M.codes[ k - 0 ] ).toLowerCase();
            } else
            {
                M.lastWord++;
            }
        }
    }

    /**
     * Returns -1 if s equals a word in slovo, otherwise 0, so results combine bitwise with otv. A
     * nonzero k restarts the search at slot 0. k == 0 resumes at the slot kept in searchFrom by the
     * previous call. The scan stops once the slot index reaches M.inputLength, a count of
     * characters, not of words.
     */
    public static int poisk( String s, int k ) throws Exception
    {
        // Example: with the words "да" and "?", poisk("да", -1) matches slot 0 and leaves
        // searchFrom at 0. poisk("?", 0) then starts at slot 0, fails there and matches slot 1. A
        // match leaves searchFrom on the matched slot, not after it, so two chained searches for
        // the same word both match one occurrence.
        boolean f1 = false, f2 = false, f3 = false, f4 = false;
        int result;

        f2 = false;
        f1 = true;

        if ( k != 0 )
        {
            M.searchFrom = 0;
        }

        // The bound is checked only after the comparison, so the slot at the start position is
        // compared once even when it is already at inputLength after an earlier miss.
        k = M.searchFrom;

        while ( f1 )
        {
            f2 = M.slovo[ k - 0 ].compareTo( s ) == 0;

            if ( f2 )
            {
                f3 = true;
                f1 = false;
            } else
            {
                k++;
            }

            // A non-empty word in slot j has at least j spaces before it, so j is below
            // inputLength. A search from slot 0 therefore reaches every non-empty word, and the
            // slots it passes beyond lastWord hold empty strings.
            f4 = k >= M.inputLength;

            if ( f4 )
            {
                f1 = false;
            }
        }

        if ( f3 )
        {
            result = -1;
        } else
        {
            result = 0;
        }

        // searchFrom keeps the matched slot, or the stop position after a miss, for the next call made
        // with k == 0.
        M.searchFrom = k;

        return result;
    }

    // Takes the next phrase of the group chosen in qz[19] and moves that group's index on
    public static String poslevyvod() throws Exception
    {
        // Groups fall into four kinds. Groups 3 to 9, 11 to 14 and 16 to 18 cycle: when the index
        // passes the group's last phrase, it goes back to the first. Group 10 stops on its last
        // phrase, and group 21 stops on phrase 301. Group 15 shows the one phrase vyvod picked.
        // Groups 1, 2 and 19 show each phrase once, then phrase 64, then end the session through
        // myvyvod. A group number with no branch, such as 0, leaves s empty.
        String s = new String();
        boolean f1, f2;

        f1 = true;
        // For group 1, classify has already incremented qz[0] before this call. Triggers 1 to 15 show
        // phrases 1 to 15, the 16th shows phrase 64, and the 17th ends the session.
        f2 = M.qz[ 20 - 1 ] == 1;

        if ( f2 )
        {
            f1 = M.qz[ 1 - 1 ] <= 15;

            if ( f1 )
            {
                s = new String( baza[ M.qz[ 1 - 1 ] - 1 ] );
                // Clearing f2 stops the check below from also taking the warning branch in this
                // same call.
                f2 = false;
            }

            // f2 is still true here only when qz[0] was above 15. Example: the 16th trigger finds
            // qz[0] = 16 and shows baza[16 + 16 + 32 - 1] = baza[63], phrase 64. qz[0] becomes 17
            // here and 18 after classify's next increment, which is at least 17 and ends the
            // session.
            f1 = M.qz[ 1 - 1 ] > 15 &f2;

            if ( f1 )
            {
                f1 = M.qz[ 1 - 1 ] >= 17;

                if ( f1 )
                {
                    myvyvod();

                } else
                {
                    s = new String( baza[ M.qz[ 1 - 1 ] + 16 + 32 - 1 ] );
                    M.qz[ 1 - 1 ]++;
                }
            }

        } else
        {
            f2 = M.qz[ 20 - 1 ] == 2;

            if ( f2 )
            {
                // Group 2 advances its own index here, because classify never touches qz[1].
                // Phrases 16 to 36 are shown once each over 21 repeats.
                f1 = M.qz[ 2 - 1 ] <= 36;

                if ( f1 )
                {
                    s = new String( baza[ M.qz[ 2 - 1 ] - 1 ] );
                    M.qz[ 2 - 1 ]++;
                    f2 = false;
                }

                // Example: after phrase 36, qz[1] is 37. The next repeat shows baza[37 + 10 + 16 +
                // 1 - 1] = baza[63], phrase 64, and moves qz[1] to 38. The repeat after that
                // reaches myvyvod.
                f1 = M.qz[ 2 - 1 ] > 36 &f2;

                if ( f1 )
                {
                    f1 = M.qz[ 2 - 1 ] >= 38;

                    if ( f1 )
                    {
                        myvyvod();

                    } else
                    {
                        s = new String( baza[ M.qz[ 2 - 1 ] + 10 + 16 + 1 - 1 ] );
                        M.qz[ 2 - 1 ]++;
                    }
                }

            } else
            {
                f2 = M.qz[ 20 - 1 ] == 3;

                if ( f2 )
                {
                    // Cycling group. Example for group 3: qz[2] = 43 shows phrase 43 and becomes
                    // 44, which is over 43, so it goes back to 37 for the next trigger.
                    f1 = M.qz[ 3 - 1 ] <= 43;

                    if ( f1 )
                    {
                        s = new String( baza[ M.qz[ 3 - 1 ] - 1 ] );
                        M.qz[ 3 - 1 ]++;
                    }

                    f1 = M.qz[ 3 - 1 ] > 43;

                    if ( f1 )
                    {
                        M.qz[ 3 - 1 ] = 37;
                    }

                } else
                {
                    f2 = M.qz[ 20 - 1 ] == 4;

                    if ( f2 )
                    {
                        f1 = M.qz[ 4 - 1 ] <= 51;

                        if ( f1 )
                        {
                            s = new String( baza[ M.qz[ 4 - 1 ] - 1 ] );
                            M.qz[ 4 - 1 ]++;
                        }

                        f1 = M.qz[ 4 - 1 ] > 51;

                        if ( f1 )
                        {
                            M.qz[ 4 - 1 ] = 44;
                        }

                    } else
                    {
                        f2 = M.qz[ 20 - 1 ] == 5;

                        if ( f2 )
                        {
                            f1 = M.qz[ 5 - 1 ] <= 57;

                            if ( f1 )
                            {
                                s = new String( baza[ M.qz[ 5 - 1 ] - 1 ] );
                                M.qz[ 5 - 1 ]++;
                            }

                            f1 = M.qz[ 5 - 1 ] > 57;

                            if ( f1 )
                            {
                                M.qz[ 5 - 1 ] = 52;
                            }

                        } else
                        {
                            f2 = M.qz[ 20 - 1 ] == 6;

                            if ( f2 )
                            {
                                f1 = M.qz[ 6 - 1 ] <= 63;

                                if ( f1 )
                                {
                                    s = new String( baza[ M.qz[ 6 - 1 ] - 1 ] );
                                    M.qz[ 6 - 1 ]++;
                                }

                                f1 = M.qz[ 6 - 1 ] > 63;

                                if ( f1 )
                                {
                                    M.qz[ 6 - 1 ] = 58;
                                }

                            } else
                            {
                                f2 = M.qz[ 20 - 1 ] == 7;

                                if ( f2 )
                                {
                                    f1 = M.qz[ 7 - 1 ] <= 69;

                                    if ( f1 )
                                    {
                                        s = new String( baza[ M.qz[ 7 - 1 ] - 1 ] );
                                        M.qz[ 7 - 1 ]++;
                                    }

                                    f1 = M.qz[ 7 - 1 ] > 69;

                                    if ( f1 )
                                    {
                                        M.qz[ 7 - 1 ] = 66;
                                    }

                                } else
                                {
                                    f2 = M.qz[ 20 - 1 ] == 8;

                                    if ( f2 )
                                    {
                                        f1 = M.qz[ 8 - 1 ] <= 77;

                                        if ( f1 )
                                        {
                                            s = new String( baza[ M.qz[ 8 - 1 ] - 1 ] );
                                            M.qz[ 8 - 1 ]++;
                                        }

                                        f1 = M.qz[ 8 - 1 ] > 77;

                                        if ( f1 )
                                        {
                                            M.qz[ 8 - 1 ] = 70;
                                        }

                                    } else
                                    {
                                        f2 = M.qz[ 20 - 1 ] == 9;

                                        if ( f2 )
                                        {
                                            f1 = M.qz[ 9 - 1 ] <= 85;

                                            if ( f1 )
                                            {
                                                s = new String( baza[ M.qz[ 9 - 1 ] - 1 ] );
                                                M.qz[ 9 - 1 ]++;
                                            }

                                            f1 = M.qz[ 9 - 1 ] > 85;

                                            if ( f1 )
                                            {
                                                M.qz[ 9 - 1 ] = 78;
                                            }

                                        } else
                                        {
                                            f2 = M.qz[ 20 - 1 ] == 10;

                                            if ( f2 )
                                            {
                                                f1 = M.qz[ 10 - 1 ] <= 96;

                                                if ( f1 )
                                                {
                                                    s = new String( baza[ M.qz[ 10 - 1 ] - 1 ] );
                                                    M.qz[ 10 - 1 ]++;
                                                }

                                                // !f1 keeps this branch from running in the same
                                                // call that has just shown a phrase. Example: qz[9]
                                                // = 96 shows phrase 96 and becomes 97. The next
                                                // trigger skips the first branch and shows phrase 97
                                                // without advancing, so every later greeting gets
                                                // phrase 97.
                                                f1 = M.qz[ 10 - 1 ] >= 97 & !f1;

                                                if ( f1 )
                                                {
                                                    s = new String( baza[ M.qz[ 10 - 1 ] - 1 ] );
                                                }

                                            } else
                                            {
                                                f2 = M.qz[ 20 - 1 ] == 11;

                                                if ( f2 )
                                                {
                                                    f1 = M.qz[ 11 - 1 ] <= 100;

                                                    if ( f1 )
                                                    {
                                                        s = new String( baza[ M.qz[ 11 - 1 ] - 1 ] );
                                                        M.qz[ 11 - 1 ]++;
                                                    }

                                                    f1 = M.qz[ 11 - 1 ] > 100;

                                                    if ( f1 )
                                                    {
                                                        M.qz[ 11 - 1 ] = 98;
                                                    }

                                                } else
                                                {
                                                    f2 = M.qz[ 20 - 1 ] == 12;

                                                    if ( f2 )
                                                    {
                                                        f1 = M.qz[ 12 - 1 ] <= 103;

                                                        if ( f1 )
                                                        {
                                                            s = new String( baza[ M.qz[ 12 - 1 ] - 1 ] );
                                                            M.qz[ 12 - 1 ]++;
                                                        }

                                                        f1 = M.qz[ 12 - 1 ] > 103;

                                                        if ( f1 )
                                                        {
                                                            M.qz[ 12 - 1 ] = 101;
                                                        }

                                                    } else
                                                    {
                                                        f2 = M.qz[ 20 - 1 ] == 13;

                                                        if ( f2 )
                                                        {
                                                            f1 = M.qz[ 13 - 1 ] <= 108;

                                                            if ( f1 )
                                                            {
                                                                s = new String( baza[ M.qz[ 13 - 1 ] - 1 ] );
                                                                M.qz[ 13 - 1 ]++;
                                                            }

                                                            f1 = M.qz[ 13 - 1 ] > 108;

                                                            if ( f1 )
                                                            {
                                                                M.qz[ 13 - 1 ] = 104;
                                                            }

                                                        } else
                                                        {
                                                            f2 = M.qz[ 20 - 1 ] == 14;

                                                            if ( f2 )
                                                            {
                                                                f1 = M.qz[ 14 - 1 ] <= 111;

                                                                if ( f1 )
                                                                {
                                                                    s = new String( baza[ M.qz[ 14 - 1 ] - 1 ] );
                                                                    M.qz[ 14 - 1 ]++;
                                                                }

                                                                f1 = M.qz[ 14 - 1 ] > 111;

                                                                if ( f1 )
                                                                {
                                                                    M.qz[ 14 - 1 ] = 109;
                                                                }

                                                            } else
                                                            {
                                                                f2 = M.qz[ 20 - 1 ] == 15;

                                                                if ( f2 )
                                                                {
                                                                    // This group has no wrap. vyvod sets qz[14] to a
                                                                    // value from 112 to 117 just before each call, so
                                                                    // the increment here is overwritten before it is
                                                                    // read again.
                                                                    f1 = M.qz[ 15 - 1 ] <= 117;

                                                                    if ( f1 )
                                                                    {
                                                                        s = new String( baza[ M.qz[ 15 - 1 ] - 1 ] );
                                                                        M.qz[ 15 - 1 ]++;
                                                                    }
                                                                } else
                                                                {
                                                                    f2 = M.qz[ 20 - 1 ] == 16;

                                                                    if ( f2 )
                                                                    {
                                                                        f1 = M.qz[ 16 - 1 ] <= 122;

                                                                        if ( f1 )
                                                                        {
                                                                            s = new String( baza[ M.qz[ 16 - 1 ] - 1 ] );
                                                                            M.qz[ 16 - 1 ]++;
                                                                        }

                                                                        f1 = M.qz[ 16 - 1 ] > 122;

                                                                        if ( f1 )
                                                                        {
                                                                            M.qz[ 16 - 1 ] = 118;
                                                                        }

                                                                    } else
                                                                    {
                                                                        f2 = M.qz[ 20 - 1 ] == 17;

                                                                        if ( f2 )
                                                                        {
                                                                            f1 = M.qz[ 17 - 1 ] <= 201;

                                                                            if ( f1 )
                                                                            {
                                                                                s = new String( baza[ M.qz[ 17 - 1 ] - 1 ] );
                                                                                M.qz[ 17 - 1 ]++;
                                                                            }

                                                                            f1 = M.qz[ 17 - 1 ] > 201;

                                                                            if ( f1 )
                                                                            {
                                                                                M.qz[ 17 - 1 ] = 123;
                                                                            }

                                                                        } else
                                                                        {
                                                                            f2 = M.qz[ 20 - 1 ] == 18;

                                                                            if ( f2 )
                                                                            {
                                                                                f1 = M.qz[ 18 - 1 ] <= 207;

                                                                                if ( f1 )
                                                                                {
                                                                                    s = new String( baza[ M.qz[ 18 - 1 ] - 1 ] );
                                                                                    M.qz[ 18 - 1 ]++;
                                                                                }

                                                                                f1 = M.qz[ 18 - 1 ] > 207;

                                                                                if ( f1 )
                                                                                {
                                                                                    M.qz[ 18 - 1 ] = 202;
                                                                                }

                                                                            } else
                                                                            {
                                                                                f2 = M.qz[ 20 - 1 ] == 19;

                                                                                if ( f2 )
                                                                                {
                                                                                    f1 = M.qz[ 19 - 1 ] <= 213;

                                                                                    if ( f1 )
                                                                                    {
                                                                                        s = new String( baza[ M.qz[ 19 - 1 ] - 1 ] );
                                                                                        M.qz[ 19 - 1 ]++;
                                                                                        f2 = false;
                                                                                    }

                                                                                    // f2 was cleared above whenever a phrase from 208 to
                                                                                    // 213 was taken, so this runs only when the call
                                                                                    // started above 213. With qz[18] == 214, s becomes
                                                                                    // baza[214 - 150 - 1] = baza[63], phrase 64, and
                                                                                    // qz[18] moves to 215. The next call in this group
                                                                                    // ends the session.
                                                                                    f1 = M.qz[ 19 - 1 ] > 213 &f2;

                                                                                    if ( f1 )
                                                                                    {
                                                                                        f1 = M.qz[ 19 - 1 ] == 215;

                                                                                        if ( f1 )
                                                                                        {
                                                                                            myvyvod();

                                                                                        } else
                                                                                        {
                                                                                            s = new String( baza[ M.qz[ 19 - 1 ] - 150 - 1 ] );
                                                                                            M.qz[ 19 - 1 ]++;
                                                                                        }
                                                                                    }

                                                                                } else
                                                                                {
                                                                                    f2 = M.qz[ 20 - 1 ] == 21;

                                                                                    if ( f2 )
                                                                                    {
                                                                                        // Fallback group: phrases 214 to 301 in turn. When
                                                                                        // qz[20] passes 301 it is set back to 301, not to
                                                                                        // 214, so every later unmatched input gets phrase
                                                                                        // 301, the last slot of baza.
                                                                                        f1 = M.qz[ 21 - 1 ] <= 301;

                                                                                        if ( f1 )
                                                                                        {
                                                                                            s = new String( baza[ M.qz[ 21 - 1 ] - 1 ] );
                                                                                            M.qz[ 21 - 1 ]++;
                                                                                        }

                                                                                        f1 = M.qz[ 21 - 1 ] > 301;

                                                                                        if ( f1 )
                                                                                        {
                                                                                            M.qz[ 21 - 1 ] = 301;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }
                }
            }

        }

        // s is still the empty string set at the start when no branch assigned a phrase.
        return s;
    }

    /**
     * Chooses the reply for the input that classify and slova have prepared. Groups 1 and 2 come
     * straight from classify. Otherwise the keyword rules run in a fixed order, each gated by otv,
     * so only the first rule that fires picks a group, and unmatched input falls to group 21. The
     * farewell rule shows its reply and ends the session itself. A last check for counting
     * requests can replace the reply already chosen.
     */
    public static String vyvod() throws Exception
    {
        boolean f1 = false, f2 = false;
        String s = new String();
        boolean f3 = false;

        f1 = false;
        f2 = M.qz[ 20 - 1 ] == 1;
        f3 = M.qz[ 20 - 1 ] == 2;
        f1 = f2 | f3;

        // classify chose both of these groups and already set otv to 0 for short and repeated
        // inputs. Setting it here also covers the run of equal characters, where otv was still -1,
        // and it blocks every rule below.
        if ( f1 )
        {
            M.otv = 0;
            s = new String( poslevyvod() );
        }

        // Each poisk call returns -1 or 0, and otv stays -1 until some rule answers. So a test is
        // nonzero only while the input is unanswered and every listed word matched. The int & and
        // | operators evaluate every operand, left to right. That keeps the shared searchFrom position in
        // step: a call with 0 continues after the word found by the call before it. For example,
        // "как меня зовут" matches, but "меня как зовут" does not.
        f1 = (M.otv & M.poisk( "как", -1 ) & M.poisk( "меня", 0 ) & M.poisk( "зовут", 0 )) != 0;

        if ( f1 )
        {
            // Each rule below follows the same steps: clear otv so that later rules see 0, put the
            // group in qz[19], and take its phrase from poslevyvod.
            M.otv = 0;
            M.qz[ 20 - 1 ] = 3;
            s = new String( poslevyvod() );
        }

        // Both searches restart at slot 0, so "ты" and "кто" may come in either order.
        f1 = (M.otv & M.poisk( "ты", -1 ) & M.poisk( "кто", -1 )) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 4;
            s = new String( poslevyvod() );
        }

        // A smiley matches only when written as a word of its own. One glued to other text, such
        // as "привет:)", forms a different word and does not match.
        f1 = (M.otv & (M.poisk( ":)", -1 ) | M.poisk( ":-)", -1 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 5;
            s = new String( poslevyvod() );
        }

        // Same test as the rule above, for the sad smileys, leading to group 6.
        f1 = (M.otv & (M.poisk( ":(", -1 ) | M.poisk( ":-(", -1 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 6;
            s = new String( poslevyvod() );
        }

        // & binds tighter than |, so this reads as "да?" or ("да" followed later by a separate "?"
        // word). Example: "да ?" matches through the second part, while "да" alone does not and
        // falls through to group 8.
        f1 = (M.otv & (M.poisk( "да?", -1 ) | M.poisk( "да", -1 ) & M.poisk( String.valueOf( '?' ), 0 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 7;
            s = new String( poslevyvod() );
        }

        // A lone "да", "да." or "да" followed later by a "!" word selects group 8. An input that
        // group 7 already answered has otv 0 and cannot reach it.
        f1 = (M.otv & (M.poisk( "да", -1 ) | M.poisk( "да.", -1 ) | M.poisk( "да", -1 ) & M.poisk( String.valueOf( '!' ), 0 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 8;
            s = new String( poslevyvod() );
        }

        // Same pattern as the rule above, for "нет", leading to group 9.
        f1 = (M.otv & (M.poisk( "нет", -1 ) | M.poisk( "нет.", -1 ) | M.poisk( "нет", -1 ) & M.poisk( String.valueOf( '!' ), 0 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 9;
            s = new String( poslevyvod() );
        }

        // The word must be exactly "привет" after lowercasing. "Привет!" keeps its "!" and does
        // not match.
        f1 = (M.otv & M.poisk( "привет", -1 )) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 10;
            s = new String( poslevyvod() );
        }

        f1 = (M.otv & (M.poisk( "здорова", -1 ) | M.poisk( "здорово", -1 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 11;
            s = new String( poslevyvod() );
        }

        // Compares the raw input, not the lowercased words, so only the three exact lowercase
        // forms match. "Давай" or "давай ." do not.
        f1 = (M.otv != 0) & (M.input.compareTo( "давай" ) == 0 | M.input.compareTo( "давай." ) == 0 | M.input.compareTo( "давай!" ) == 0);

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 12;
            s = new String( poslevyvod() );
        }

        // Three alternatives, each starting with a fresh search for "как" and then looking after
        // it: "как дела", "как жизнь", or "как твое ничего". The later words must follow "как" but
        // need not be next to it.
        f1 = (M.otv & (M.poisk( "как", -1 ) & M.poisk( "дела", 0 ) | M.poisk( "как", -1 ) & M.poisk( "жизнь", 0 ) | M.poisk( "как", -1 ) & M.poisk( "твое", 0 ) & M.poisk( "ничего", 0 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 13;
            s = new String( poslevyvod() );
        }

        // Both words are searched from slot 0, so their order does not matter, unlike in the rule
        // above.
        f1 = (M.otv & M.poisk( "как", -1 ) & M.poisk( "поживаешь", -1 )) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 14;
            s = new String( poslevyvod() );
        }

        // Exact, case-sensitive comparison with the whole raw input, as in the "давай" rule.
        f1 = (M.otv != 0) & (M.input.compareTo( "пока" ) == 0 | M.input.compareTo( "прощай" ) == 0 | M.input.compareTo( "до свидания" ) == 0 | M.input.compareTo( "до скорого" ) == 0 | M.input.compareTo( "бай" ) == 0);

        if ( f1 )
        {
            // Example: if nextInt() returns -7, masking with Integer.MAX_VALUE gives 2147483641,
            // which leaves 1 modulo 6. qz[14] then becomes 113, and poslevyvod shows phrase 113.
            // The mask clears the sign bit, so % never yields a negative remainder.
            M.RNG = new Random();
            M.otv = 0;
            M.qz[ 20 - 1 ] = 15;
            // one of the six farewell phrases
            M.qz[ 15 - 1 ] = (M.RNG.nextInt() & Integer.MAX_VALUE) % 6 + 112;
            s = new String( poslevyvod() );
            // The farewell is appended to the Form shown now, because myexit below does not return
            // normally and the chat loop never gets to show this reply.
            M.label_id = FW.F.append( s );
            Thread.sleep( 2000 );
            myexit();
        }

        // Same pattern as the "да?" rule, for "почему", leading to group 16.
        f1 = (M.otv & (M.poisk( "почему?", -1 ) | M.poisk( "почему", -1 ) & M.poisk( String.valueOf( '?' ), 0 ))) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 16;
            s = new String( poslevyvod() );
        }

        // vopr was set by classify when the input contained '?'.
        f1 = (M.otv & M.vopr) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 17;
            s = new String( poslevyvod() );
        }

        // This rule comes before the word list below, so an input containing this word gets group
        // 18.
        f1 = (M.otv & M.poisk( "дура", -1 )) != 0;

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 18;
            s = new String( poslevyvod() );
        }

        // The first six words are whole-word searches on the lowercased words. The rest use
        // indexOf on the raw input, which finds them anywhere, inside longer words too, but only
        // in lowercase. Every operand is evaluated, because these operators do not short-circuit.
        f1 =
                (M.otv != 0)
                & ((M.poisk( "блядь", -1 ) | M.poisk( "блять", -1 ) | M.poisk( "гандон", -1 ) | M.poisk( "дура", -1 ) | M.poisk( "ебану", -1 ) | M.poisk( "ебать", -1 )) != 0 | M.input.indexOf( "ебись" ) > -1 | M.input.indexOf( "ебля" ) > -1 | M.input.indexOf( "ебну" ) > -1 | M.input.indexOf( "пизда" ) > -1 | M.input.indexOf( "проститутка" ) > -1 | M.input.indexOf( "уебище" ) > -1 | M.input.indexOf( "хуйня" ) > -1 | M.input.indexOf( "шлюха" ) > -1);

        if ( f1 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 19;
            s = new String( poslevyvod() );
        }

        // Any input that no rule answered lands in the fallback group 21.
        if ( M.otv != 0 )
        {
            M.otv = 0;
            M.qz[ 20 - 1 ] = 21;
            s = new String( poslevyvod() );
        }


        // By here otv is 0 on every path, because the fallback above clears it, so these checks
        // run for each input. A match replaces the reply already chosen, but that group's index
        // has still moved on.
        f1 = M.otv == 0;

        if ( f1 )
        {
            // "будет" is searched from the slot of "сколько", so it must come after it. "будет:"
            // with a colon is a different word from "будет".
            if ( (M.poisk( "сколько", -1 ) & M.poisk( "будет:", 0 )) != 0 )
            {
                s = new String( "С данным вопросом обращайся к другим мрограммам" );
            } else if ( (M.poisk( "сколько", -1 ) & M.poisk( "будет", 0 )) != 0 )
            {
                s = new String( "С данным вопросом обращайся к другим мрограммам" );
            } else if ( M.poisk( "посчитай:", -1 ) != 0 )
            {
                s = new String( "С данным вопросом обращайся к другим мрограммам" );
            } else if ( M.poisk( "посчитай", -1 ) != 0 )
            {
                s = new String( "С данным вопросом обращайся к другим мрограммам" );
            }
        }


        return s;
    }

    /**
     * Sets up all static state and shows the splash, then loops: read an input, classify it in
     * classify, answer in vyvod, and wait for OK. The loop is only left through myexit.
     */
    public static void chat() throws Exception
    {
        M.RNG = new Random();

        // counters[0] serves as the index of the two filling loops below.
        M.counters = new int[ 25 ];

        M.lastKey = 0;
        M.heldKey = 0;

        // Placeholder commands with empty labels give okcommand, exitcmd and clicked values before
        // the real commands are built for the first screen.
        M.okcommand = new Command( "", Command.SCREEN, 1 );
        M.exitcmd = new Command( "", Command.SCREEN, 1 );
        clicked = new Command( "", Command.SCREEN, 1 );
        M.inputField = 0;
        M.y = 0;
        M.inputLength = 0;
        M.lastWord = 0;
        M.searchFrom = 0;
        M.ox = 0;
        M.oy = 0;
        M.label_id = 0;
        M.scanned = 0;
        M.input = new String();
        M.out = new String();
        M.lastmess = new String();
        M.reply = new String();
        M.vc = 0;
        M.vopr = 0;
        M.otv = 0;

        // codes and slovo have 129 slots, indexes 0 to 128.
        M.codes = new int[ 128 + 1 ];
        M.slovo = new String[ 128 + 1 ];
        M.counters[ 0 ] = 0;

        // Every slot of slovo starts as an empty string, so compareTo in poisk never meets a null
        // slot at any index it can reach.
        do
        {
            M.slovo[ M.counters[ 0 ] ] = new String();
            M.counters[ 0 ]++;

        } while ( M.counters[ 0 ] <= 128 );

        // 301 slots for phrases 1 to 301. Each starts as an empty string before first fills it.
        M.baza = new String[ 301 ];

        M.counters[ 0 ] = 0;

        do
        {
            M.baza[ M.counters[ 0 ] ] = new String();
            M.counters[ 0 ]++;

        } while ( M.counters[ 0 ] <= 300 );

        M.qz = new int[ 21 ];

        // myrun shows the splash and builds FW.F. first, called next, overwrites the qz values
        // that myrun set.
        myrun();

        first();

        // Shows FW.F again and records it in FW.CD. The greeting and the OK and Отмена commands go
        // onto this Form.
        Display.getDisplay( FW.fw ).setCurrent( FW.F );
        FW.CD = FW.F;

        M.label_id = FW.F.append( "Привет! Познакомимся?" );
        M.exitcmd = new Command( "Отмена", Command.EXIT, 1 );
        M.okcommand = new Command( "OK", Command.OK, 1 );

        FW.CD.addCommand( M.okcommand );
        FW.CD.addCommand( M.exitcmd );

        // wait until one of the two commands is pressed
        do
        {
            // Polls FW.lastCommand with no pause and clears it once OK or Exit is seen, so each press is
            // handled once.
            clicked = FW.lastCommand;

        } while ( !(clicked == M.okcommand
                | clicked == M.exitcmd)
                );
        FW.lastCommand = null;

        // Отмена on the greeting screen ends the session before any input.
        if ( clicked == M.exitcmd )
                {
                    myexit();
                }

        // Each pass builds one Form for input, one for the reply, and an empty one after the reply
        // is dismissed.
        while ( true )
                {
            // A new Form each time starts the screen empty, so earlier fields and replies are not
            // shown again.
            FW.F = new Form( new String() );
            FW.F.setCommandListener( FW.fw );
            Display.getDisplay( FW.fw ).setCurrent( FW.F );
            FW.CD = FW.F;

            vvod();

            // New command objects for every screen. The wait compares by reference, so only these
            // objects can end it.
            M.exitcmd = new Command( "Exit", Command.EXIT, 1 );
            M.okcommand = new Command( "OK", Command.OK, 1 );
            FW.CD.addCommand( M.okcommand );
            FW.CD.addCommand( M.exitcmd );

            do
            {
                clicked = FW.lastCommand;

            } while ( !(clicked == M.okcommand
                    | clicked == M.exitcmd)
                    );
            FW.lastCommand = null;

            // Exit on the input screen ends the session without reading the text.
            if ( clicked == M.exitcmd )
                    {
                        myexit();
                    }

            // classify must run before vyvod, since it sets otv, vopr and qz[19], which vyvod reads.
            // slova then splits the input that classify read into the words that vyvod searches.
            classify();
            slova();

            FW.F = new Form( new String() );
            FW.F.setCommandListener( FW.fw );
            Display.getDisplay( FW.fw ).setCurrent( FW.F );
            FW.CD = FW.F;

            // vyvod may end the session itself through myexit, for a farewell or a final warning.
            // On those paths this append is not reached.
            M.reply = new String( vyvod() );
            M.label_id = FW.F.append( M.reply );

            M.exitcmd = new Command( "Exit", Command.EXIT, 1 );
            M.okcommand = new Command( "OK", Command.OK, 1 );
            FW.CD.addCommand( M.okcommand );
            FW.CD.addCommand( M.exitcmd );

            do
            {
                clicked = FW.lastCommand;

            } while ( !(clicked == M.okcommand
                    | clicked == M.exitcmd)
                    );
            FW.lastCommand = null;

            // Exit on the reply screen ends the session. OK goes on to a new input screen.
            if ( clicked == M.exitcmd )
                    {
                        myexit();
                    }

            FW.F = new Form( new String() );
            FW.F.setCommandListener( FW.fw );
            Display.getDisplay( FW.fw ).setCurrent( FW.F );
            FW.CD = FW.F;

            if ( false )
            {
                FW.fw.destroyApp( true );
                return;
            }
        }
    }
}
