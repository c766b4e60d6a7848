/*
 * Saves and restores a GameState as one JSON object at version 7, using Android's streaming
 * JsonReader and JsonWriter. The write side emits the state's counters, then its tile list and its
 * action list, with each tile nested as an object holding its multiplier array. The read side
 * mirrors this, skipping unknown names and starting every missing field at -1, null or false. Key
 * names must match on both sides, because the readers dispatch on the exact strings the writers
 * emit. Caught read or write failures are printed and end in a null state or in whatever text was
 * written.
 */
package com.zenlavio.wordspace.util;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.zenlavio.wordspace.state.GameState;
import com.zenlavio.wordspace.game.model.spans.PairSpan;
import com.zenlavio.wordspace.game.model.spans.Span;
import com.zenlavio.wordspace.game.model.spans.WordSpan;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

public class GameJson {

    /**
     * Written into every save; readGameState rejects any other version value.
     */
    private static final int VERSION_SEVEN = 7;

    private static GameState readGameState(JsonReader reader) throws IOException {

        // Any key absent from the JSON leaves its -1 or null default in the result, so a state
        // read from partial input can carry -1 counters and null lists.
        int version = -1;
        int time = -1;
        int timerUnit = -1;
        int round = -1;
        int goal = -1;
        int score = -1;
        int rewardLevel = -1;
        List phraseAreaList = null;
        List actionList = null;

        reader.beginObject();

        while (reader.hasNext()) {

            String name = reader.nextName();

            if (name.equals("version")) {

                version = reader.nextInt();

                // Only a version key that is present is checked. Any value other than 7 abandons
                // the reader mid-object and returns null, while JSON with no version key is still
                // read in full.
                if (version != VERSION_SEVEN) {

                    return null;
                }
            }
            else if (name.equals("time")) {

                time = reader.nextInt();
            }
            else if (name.equals("timerUnit")) {

                timerUnit = reader.nextInt();
            }
            else if (name.equals("round")) {

                round = reader.nextInt();
            }
            else if (name.equals("goal")) {

                goal = reader.nextInt();
            }
            else if (name.equals("score")) {

                score = reader.nextInt();
            }
            else if (name.equals("newRound")) {

                // The key newRound carries rewardLevel; writeGameState writes it under the same
                // key.
                rewardLevel = reader.nextInt();
            }
            else if (name.equals("phraseAreaList")) {

                phraseAreaList = readPhraseAreaList(reader);
            }
            else if (name.equals("actionList")) {

                actionList = readActionList(reader);
            }
            else {

                // skipValue consumes the whole value, including nested arrays and objects, so an
                // unknown key does not put the reader out of step.
                reader.skipValue();
            }
        }

        reader.endObject();

        return new GameState(
                time,
                timerUnit,
                round,
                goal,
                score,
                rewardLevel,
                phraseAreaList,
                actionList
        );
    }

    public static GameState parse(final String json) {

        // Encoding to UTF-8 here matches the UTF-8 InputStreamReader below.
        ByteArrayInputStream in = new ByteArrayInputStream(json.getBytes(Charset.forName("UTF-8")));
        GameState gameState = null;

        try {

            JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            gameState = GameJson.readGameState(jsonReader);
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        } catch (IOException e) {

            // Syntax errors, which JsonReader reports as IOException, end here with a null result;
            // exceptions of other types are not caught.
            e.printStackTrace();
        }

        return gameState;
    }

    public static String toJson(GameState gameState) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {

            JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
            // writeGameState closes the writer, which flushes the buffered characters into out;
            // without that close, out.toString() would miss them.
            writeGameState(gameState, jsonWriter);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After a caught exception, out may hold only part of the document or nothing at all.
        return out.toString();
    }

    private static void writeGameState(GameState gameState, JsonWriter jsonWriter) throws IOException {

        jsonWriter.beginObject();
        // The version is always written first, so readGameState can reject another version before
        // reading the rest.
        jsonWriter.name("version").value(VERSION_SEVEN);
        jsonWriter.name("time").value(gameState.getTime());
        jsonWriter.name("timerUnit").value(gameState.getTimerUnit());
        jsonWriter.name("round").value(gameState.getRound());
        jsonWriter.name("goal").value(gameState.getGoal());
        jsonWriter.name("score").value(gameState.getScore());
        jsonWriter.name("newRound").value(gameState.getRewardLevel());
        // Both helpers write their own key names, so they are called directly inside the object.
        // Both lists must be non-null, because their size is read.
        writePhraseAreaList(gameState.getPhraseAreaList(), jsonWriter);
        writeActionList(gameState.getActionList(), jsonWriter);
        jsonWriter.endObject();
        jsonWriter.close();
    }

    /**
     * Writes a WordSpan with its start and end tiles under phraseArea and destinationPhraseArea;
     * readAction rebuilds it from those keys plus prevColumn and prevPoints.
     */
    private static void writeMoveAction(WordSpan action, JsonWriter jsonWriter) throws IOException {

        jsonWriter.beginObject();
        // The type field holds the span type, which readAction uses to pick the span class: 1
        // for PairSpan, 2 for WordSpan.
        jsonWriter.name("type").value(action.getType());
        jsonWriter.name("phraseArea");
        writePhraseArea(action.getStart(), jsonWriter);
        jsonWriter.name("destinationPhraseArea");
        writePhraseArea(action.getEnd(), jsonWriter);
        // The key prevColumn holds getPrevRow(), and readAction passes it back as the third
        // WordSpan argument.
        jsonWriter.name("prevColumn").value(action.getPrevRow());
        jsonWriter.name("prevPoints").value(action.getPrevPoints());
        jsonWriter.endObject();
    }

    /**
     * Writes a PairSpan as its type plus its start and end tiles, keyed phraseArea and
     * newPhraseArea, the pair that readAction passes to the PairSpan constructor.
     */
    private static void writeAddPhraseAction(PairSpan action, JsonWriter jsonWriter) throws IOException {

        jsonWriter.beginObject();
        jsonWriter.name("type").value(action.getType());
        jsonWriter.name("phraseArea");
        writePhraseArea(action.getStart(), jsonWriter);
        jsonWriter.name("newPhraseArea");
        writePhraseArea(action.getEnd(), jsonWriter);
        jsonWriter.endObject();
    }

    private static void writePhraseArea(LetterTile phraseArea, JsonWriter jsonWriter) throws IOException {

        jsonWriter.beginObject();
        // getX is stored as row and getY as column; readPhraseArea passes them back in that order
        // as the first two LetterTile arguments.
        jsonWriter.name("row").value(phraseArea.getX());
        jsonWriter.name("column").value(phraseArea.getY());
        jsonWriter.name("text").value(phraseArea.getText());
        jsonWriter.name("points").value(phraseArea.getPoints());
        // readPhraseArea passes it back as the last LetterTile argument.
        jsonWriter.name("isSelected").value(phraseArea.isSelected());
        // Writes its own multiplierList key, so no name call is needed here.
        writeMultiplierList(phraseArea.getFactors(), jsonWriter);
        jsonWriter.endObject();
    }

    private static void writePhraseAreaList(List phraseAreaList, JsonWriter jsonWriter) throws IOException {

        jsonWriter.name("phraseAreaList");
        jsonWriter.beginArray();

        for (int i = 0; i < phraseAreaList.size(); i++) {

            // Each entry must be a LetterTile; the cast fails for any other type.
            LetterTile phraseArea = (LetterTile) phraseAreaList.get(i);
            writePhraseArea(phraseArea, jsonWriter);
        }

        jsonWriter.endArray();
    }

    private static List readPhraseAreaList(JsonReader jsonReader) throws IOException {

        List phraseAreaList = new LinkedList();

        jsonReader.beginArray();

        while (jsonReader.hasNext()) {

            LetterTile phraseArea = readPhraseArea(jsonReader);
            // Tiles keep their array order, matching the order in which writePhraseAreaList wrote
            // them.
            phraseAreaList.add(phraseArea);
        }

        jsonReader.endArray();

        return phraseAreaList;
    }

    /**
     * Wraps each multiplier in its own object, so factors [2, 3] become
     * [{"multiplier":2},{"multiplier":3}].
     */
    private static void writeMultiplierList(List multiplierList, JsonWriter jsonWriter) throws IOException {

        jsonWriter.name("multiplierList");
        jsonWriter.beginArray();

        for (int i = 0; i < multiplierList.size(); i++) {

            // JsonWriter.value(Number) writes the number's text, so each entry must be a Number.
            Number multiplier = (Number) multiplierList.get(i);

            jsonWriter.beginObject();
            jsonWriter.name("multiplier").value(multiplier);
            jsonWriter.endObject();
        }

        jsonWriter.endArray();
    }

    private static LetterTile readPhraseArea(JsonReader jsonReader) throws IOException {

        LetterTile phraseArea;
        int row;
        int column;
        String text;
        int points;
        List multiplierList;
        boolean isSelected;

        jsonReader.beginObject();

        // Fields missing from the object keep these defaults, so a tile saved without text comes
        // back with null text.
        row = -1;
        column = -1;
        text = null;
        points = -1;
        multiplierList = null;
        isSelected = false;

        while (jsonReader.hasNext()) {

            String name = jsonReader.nextName();

            if (name.equals("row")) {

                row = jsonReader.nextInt();
            }
            else if (name.equals("column")) {

                column = jsonReader.nextInt();
            }
            else if (name.equals("text")) {

                text = jsonReader.nextString();
            }
            else if (name.equals("points")) {

                points = jsonReader.nextInt();
            }
            else if (name.equals("isSelected")) {

                isSelected = jsonReader.nextBoolean();
            }
            else if (name.equals("multiplierList")) {

                multiplierList = readMultiplierList(jsonReader);
            }
            else {

                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();

        phraseArea = new LetterTile(row, column, text, points, multiplierList, isSelected);

        return phraseArea;
    }

    private static void writeActionList(List actionList, JsonWriter jsonWriter) throws IOException {

        jsonWriter.name("actionList");
        jsonWriter.beginArray();

        for (int i = 0; i < actionList.size(); i++) {

            // Each entry must be a Span, and its type decides which subclass cast follows.
            Span action = (Span) actionList.get(i);

            // Types other than 1 or 2 write nothing, so those actions are lost on save.
            switch (action.getType()) {

                case 1:

                    writeAddPhraseAction((PairSpan) action, jsonWriter);
                    break;

                case 2:

                    writeMoveAction((WordSpan) action, jsonWriter);
                    break;
            }
        }

        jsonWriter.endArray();
    }

    private static List readMultiplierList(JsonReader jsonReader) throws IOException {

        List multiplierList = new LinkedList();

        jsonReader.beginArray();

        while (jsonReader.hasNext()) {

            jsonReader.beginObject();

            // Only multiplier keys add to the list, one per key: an empty object adds nothing, and
            // an object with two multiplier keys adds two.
            while (jsonReader.hasNext()) {

                String name = jsonReader.nextName();

                if (name.equals("multiplier")) {

                    // Values are read back with nextInt, so the restored list holds Integer
                    // objects.
                    int multiplier = jsonReader.nextInt();
                    multiplierList.add(multiplier);
                }
                else {

                    jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
        }

        jsonReader.endArray();

        return multiplierList;
    }

    private static List readActionList(JsonReader jsonReader) throws IOException {

        List actionList = new LinkedList();

        jsonReader.beginArray();

        while (jsonReader.hasNext()) {

            Span action = readAction(jsonReader);
            // readAction returns null for unknown types, and that null is still added, so the list
            // always has as many entries as the array.
            actionList.add(action);
        }

        jsonReader.endArray();

        return actionList;
    }

    private static Span readAction(JsonReader jsonReader) throws IOException {

        Span action;
        int type;
        LetterTile phraseArea;
        LetterTile newPhraseArea;
        LetterTile destinationPhraseArea;
        int prevColumn;
        int prevPoints;

        jsonReader.beginObject();

        // Missing keys keep these defaults; for example, a type 1 action without newPhraseArea is
        // built with a null end tile.
        type = -1;
        phraseArea = null;
        newPhraseArea = null;
        destinationPhraseArea = null;
        prevColumn = -1;
        prevPoints = -1;

        while (jsonReader.hasNext()) {

            String name = jsonReader.nextName();

            if (name.equals("type")) {

                type = jsonReader.nextInt();
            }
            else if (name.equals("phraseArea")) {

                phraseArea = readPhraseArea(jsonReader);
            }
            else if (name.equals("newPhraseArea")) {

                newPhraseArea = readPhraseArea(jsonReader);
            }
            else if (name.equals("destinationPhraseArea")) {

                destinationPhraseArea = readPhraseArea(jsonReader);
            }
            else if (name.equals("prevColumn")) {

                prevColumn = jsonReader.nextInt();
            }
            else if (name.equals("prevPoints")) {

                prevPoints = jsonReader.nextInt();
            }
            else {

                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();

        action = null;

        // A type other than 1 or 2, including a missing type left at -1, yields a null action.
        switch (type) {

            case 1:

                // destinationPhraseArea, prevColumn and prevPoints are ignored for this type even
                // when present.
                action = new PairSpan(phraseArea, newPhraseArea);
                break;

            case 2:

                action = new WordSpan(phraseArea, destinationPhraseArea, prevColumn, prevPoints);
                break;
        }

        return action;
    }
}
