-- Builds src/main/assets/typingmaster.db:
--   sqlite3 src/main/assets/typingmaster.db < src/main/db/typingmaster.sql
-- allDataText holds rows sno 1..100; ten distinct texts a column repeat across them (sno 1, 11, 21, ... share one).
PRAGMA user_version = 1;

CREATE TABLE allDataText (sno INTEGER PRIMARY KEY, character TEXT NOT NULL, word TEXT NOT NULL,
    paragrapheasy TEXT NOT NULL, paragraphmedium TEXT NOT NULL, paragraphhard TEXT NOT NULL);

CREATE TABLE userTestRecords (recordID INTEGER PRIMARY KEY AUTOINCREMENT, cword TEXT, wword TEXT, tspeed TEXT,
    taccuracy TEXT, name TEXT, date TEXT, odata TEXT, edata TEXT, tduration TEXT, tmode TEXT);

CREATE TEMP TABLE seed (k INTEGER PRIMARY KEY, character TEXT, word TEXT, paragrapheasy TEXT, paragraphmedium TEXT, paragraphhard TEXT);

INSERT INTO seed VALUES (0,
'a s d f j k l a s d f j k l f j d k s l a f j d',
'sun map cat dog red run box hat pen cup top bag fan jam log net',
'The sun was warm and the sky was blue. We walked to the park and sat on the green grass near the pond.',
'Every morning the baker opens his small shop before the town wakes up. The smell of fresh bread drifts down the quiet street, and soon a line of sleepy neighbours waits at the door.',
'Learning to type well is a skill that grows with patient practice. At first the keys feel strange, and the fingers search for every letter. After a few weeks the hands begin to remember where each key lives. The eyes can then stay on the screen instead of the keyboard. Speed comes later, and it always follows accuracy. A typist who makes fewer mistakes spends less time going back to fix them, so steady and careful work is the fastest path in the end.'),
(1,
'q w e r t y u i o p q w e r t y u i o p e r t y u',
'Apple River Green Stone Light House Water Table Chair Plant Cloud Bread Sugar Money Paper Music',
'My little brother likes to draw. He uses red and yellow crayons to make pictures of cats and big trees.',
'The old library stands at the corner of the main square. Its wooden shelves hold thousands of books, and the reading room is always calm, even on the busiest market days of the year.',
'The ocean covers more than two thirds of the surface of our planet. It holds most of the water on Earth and shapes the weather in every country. Warm currents carry heat from the tropics toward the poles, while cold water sinks and flows back along the deep sea floor. Tiny plants that drift near the surface make much of the oxygen we breathe. Scientists still know less about the deep ocean than about the surface of the Moon.'),
(2,
'z x c v b n m z x c v b n m c v b n x z m n b v c',
'plan 2 3 show 7 8 fast open 10 20 near kind 5 9 wise gold',
'We baked a cake for my mother on her birthday. It had white cream, strawberries and seven small candles.',
'A good habit takes time to build. Start with a small goal, repeat it every day, and write down your progress. After a month the new routine will feel natural instead of difficult.',
'Bees are among the most useful insects in the world. As they move from flower to flower collecting nectar, they carry pollen that helps plants make seeds and fruit. Many of the foods we enjoy, such as apples, almonds and berries, depend on this quiet work. A single hive can hold tens of thousands of bees, each with a clear job. Some guard the entrance, some care for the young, and others travel far to find food for the colony.'),
(3,
'1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 5 6 7 8',
'happy! great@ home# price$ fifty% power^ rock& star* (open) close) (start save! mail@ tag# cost$ half%',
'The train left the station at nine. Through the window we saw farms, rivers and a few cows in a field.',
'Our class planted a small garden behind the school. Each student chose one vegetable to grow, and by the end of spring we shared tomatoes, beans and lettuce at a picnic lunch.',
'The first computers filled whole rooms and needed teams of people to keep them running. They were slow, loud and very expensive, and only large companies or governments could afford them. Over the years engineers found ways to make the parts smaller, faster and cheaper. Today a phone that fits in a pocket is far more powerful than those early machines. This change happened in just one lifetime, and it has touched almost every part of how we work and live.'),
(4,
'A S D F G H J K L Q W E R T Y U I O P Z X C V B',
'bright quick brown jumps over lazy quiet river under bridge after rain before night when stars',
'Rain fell all day, so we stayed inside. We played board games, read stories and drank hot chocolate.',
'The mountain trail was steep and rocky near the top. We stopped often to rest and drink water, but the view of the valley below made every tired step worth the effort.',
'Reading every day is one of the simplest ways to keep the mind sharp. A good book can carry us to places we will never visit and into lives very different from our own. It widens our vocabulary and helps us express ideas more clearly. Even ten or fifteen minutes before bed can make a difference over a year. Libraries offer books for free, so anyone can start today, and the habit often grows into a lifelong source of comfort and joy.'),
(5,
'! @ # $ % ^ & * ( ) ! @ # $ % ^ & * ( ) a s d f',
'winter summer spring autumn monday friday sunday morning evening january march july august october today tomorrow',
'The dog ran across the yard to catch the red ball. Then it rolled in the grass and barked with happy eyes.',
'Our town holds a small music festival every summer. Local bands play in the park, families bring blankets and food, and children dance near the stage until the sun goes down.',
'Water is needed by every living thing. People can survive for weeks without food, but only a few days without water. Our bodies use it to carry nutrients, control temperature and remove waste. Clean drinking water is still hard to find in many parts of the world. Simple actions such as fixing leaking taps, taking shorter showers and collecting rain for gardens help protect this precious resource. When each person saves a little, the total makes a real difference.'),
(6,
'g h t y b n g h t y b n r u v m r u v m g h t y',
'Keyboard Mouse Screen Window Folder Button Letter Number Symbol Space Enter Shift Delete Return Cursor Speed',
'She opened the window and heard the birds sing. The morning air was cool and fresh after the long storm.',
'Before a long journey it helps to make a simple list. Write down tickets, clothes, chargers and snacks, then check each item as it goes into the bag, so nothing is left behind.',
'The history of writing began thousands of years ago, when people pressed marks into soft clay to count goods and record trades. Over time these marks became symbols for sounds and words. Paper, ink and later the printing press let ideas travel farther and faster than ever before. The typewriter gave ordinary people a way to produce clean text quickly. Now keyboards are everywhere, and typing has become one of the most common skills in schools, offices and homes.'),
(7,
'p l o k m i j n u h b y g v t f c r d x e s z w a',
'table 100 chair 250 lamp 75 desk 30 book 12 shelf 48 door 9 wall 64',
'Tom found an old map in the attic. It showed a path through the woods to a small lake near the hills.',
'The river changes with the seasons. In spring it rushes high and brown with melted snow, in summer it runs slow and clear, and in winter thin ice forms along its quiet banks.',
'Exercise is good for both the body and the mind. A short walk each day strengthens the heart, improves sleep and lifts the mood. It does not need to be hard or expensive to help. Dancing in the kitchen, riding a bike to school or playing a game with friends all count. The most important step is to choose something enjoyable, because people keep doing what they like. Small efforts, repeated often, build strength and energy that last for many years.'),
(8,
'e t a o i n s h r d l u e t a o i n s h r d l u c',
'Blue Red Green Black White Orange Purple Yellow Silver Golden Pink Brown Grey Violet Indigo Cyan',
'We went to the beach in early July. The waves were high, the sand was hot and the ice cream melted fast.',
'A friendly smile can change the mood of a whole room. It costs nothing, it is understood in every language, and it often returns to us from the people we meet during the day.',
'Trees do much more than give shade on a hot afternoon. Their roots hold soil in place and stop it from washing away in heavy rain. Their leaves take in carbon dioxide and release fresh oxygen. Birds, insects and many small animals find food and shelter among their branches. In cities, rows of trees cool the streets and make towns more pleasant to live in. Planting a single tree is a small act that can benefit people for a hundred years or more.'),
(9,
'm n b v c x z l k j h g f d s a p o i u y t r e w',
'code test fast slow type word line page text mark edit copy find save load quit',
'The cat sat by the warm fire and watched the snow. Outside the children built a snowman with a red scarf.',
'Cooking at home is a useful skill to learn early. With a few basic recipes, fresh vegetables and some patience, anyone can make meals that are cheaper and healthier than fast food.',
'Good sleep is one of the foundations of a healthy life. While we rest, the body repairs itself and the brain sorts the memories of the day. Children and teenagers need more sleep than adults because they are still growing. Screens, noise and late meals can all make it harder to fall asleep. A regular bedtime, a dark and quiet room and a calm routine in the evening help most people rest better. After a good night, focus, mood and typing speed all improve.');

WITH RECURSIVE n(sno) AS (SELECT 1 UNION ALL SELECT sno + 1 FROM n WHERE sno < 100)
INSERT INTO allDataText (sno, character, word, paragrapheasy, paragraphmedium, paragraphhard)
SELECT n.sno, seed.character, seed.word, seed.paragrapheasy, seed.paragraphmedium, seed.paragraphhard
FROM n JOIN seed ON seed.k = (n.sno - 1) % 10;
