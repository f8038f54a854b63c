/*
 * Groups the word types of a text file by their onset, meaning the letters from the word start up
 * to and including the first vowel, for the language picked in a drop-down list, and writes the
 * result as a tab-separated text file and an HTML table beside the input. The buttons and list
 * built in createGUI only set shared fields. Choosing a file starts hauptprogramm on a background
 * thread, which tokenizes, counts types, derives onsets and saves both outputs. While it runs,
 * draw reads the fo-prefixed progress fields each frame and the Stop button sets gStop, which the
 * analysis loop polls after each type.
 */
import g4p_controls.G4P;
import g4p_controls.GAlign;
import g4p_controls.GButton;
import g4p_controls.GCheckbox;
import g4p_controls.GDropList;
import g4p_controls.GEvent;

import java.io.File;

import processing.core.PApplet;
import processing.core.PFont;
import processing.data.IntDict;
import processing.data.StringDict;

public class anlautanalysator extends PApplet {

	String fileName = null;
	/**
	 * Each alphabet string lists every letter accepted for one language in both cases, and a word
	 * holding any other character is skipped entirely; the matching vowel string marks where an
	 * onset ends and doubles as the vowel test for syllabic liquids.
	 */
	String beAlphabet = "аАбБвВгГдДеЕёЁжЖзЗіІйЙкКлЛмМнНоОпПрРсСтТуУўЎфФхХцЦчЧшШыЫьЬэЭюЮяЯ'";
	String beVokale = "аАеЕёЁіІоОуУыЫэЭюЮяЯ";
	String bgAlphabet = "аАбБвВгГдДеЕжЖзЗиИйЙкКлЛмМнНоОпПрРсСтТуУфФхХцЦчЧшШщЩъЪьЬюЮяЯ";
	String bgVokale = "аАеЕиИоОуУъЪюЮяЯ";
	String ceAlphabet = "aAáÁbBcCčČdDďĎeEéÉěĚfFgGhHiIíÍjJkKlLmMnNňŇoOóÓpPrRřŘsSšŠtTťŤuUúÚůŮvVxXyYýÝzZžŽ";
	String ceVokale = "aAáÁeEéÉěĚiIíÍoOóÓuUúÚůŮyYýÝ";
	String dsAlphabet = "aAbBcCčČćĆdDeEěĚfFgGhHiIjJkKłŁlLmMnNńŃoOpPrRŕŔsSšŠśŚtTuUwWyYzZžŽźŹ";
	String dsVokale = "aAeEěĚiIoOuUyY";
	String hsAlphabet = "aAbBcCčČćĆdDdźDŹeEěĚfFgGhHiIjJkKłŁlLmMnNńŃoOóÓpPrRřŘsSšŠtTuUwWyYzZžŽ";
	String hsVokale = "aAeEěĚiIoOóÓuUyY";
	String mkAlphabet ="аАбБвВгГдДѓЃеЕжЖзЗѕЅиИјЈкКлЛљЉмМнНњЊоОпПрРсСтТуУфФхХцЦчЧџЏшШ";
	String mkVokale ="аАеиИЕоОуУ";
	String plAlphabet = "aAąĄbBcCćĆdDeEęĘfFgGhHiIjJkKlLłŁmMnNńŃoOóÓpPrRsSśŚtTuUwWyYzZźŹżŻ";
	String plVokale = "aAąĄeEęĘiIoOóÓuUyY";
	String ruAlphabet = "аАбБвВгГдДеЕёЁжЖзЗиИйЙкКлЛмМнНоОпПрРсСтТуУфФхХцЦчЧшШщЩъЪыЫьЬэЭюЮяЯ";
	String ruVokale = "аАеЕёЁиИоОуУыЫэЭюЮяЯ";
	String skAlphabet = "aAáÁäÄbBcCčČdDďĎeEéÉfFgGhHiIíÍjJkKlLĽľĺĹmMnNňŇoOóÓôÔpPrRŕŔsSšŠtTťŤuUúÚvVyYýÝzZžŽ";
	String skVokale = "aAáÁäÄeEéÉiIíÍĺĹoOóÓôÔŕŔuUúÚyYýÝ";
	String slAlphabet = "aAbBcCčČdDeEfFgGhHiIjJkKlLmMnNoOpPrRsSšŠtTuUvVzZžŽ";
	String slVokale = "aAeEiIoOuU";
	String shlatAlphabet = "aAbBcCčČćĆdDđĐeEfFgGhHiIjJkKlLmMnNoOpPrRsSšŠtTuUvVzZžŽ";
	String shlatVokale = "aAeEiIoOuU";
	String shkyrAlphabet = "аАбБвВгГдДђЂеЕжЖзЗиИјЈкКлЛљЉмМнНњЊоОпПрРсСтТћЋуУфФхХцЦчЧџЏшШ";
	String shkyrVokale = "аАеЕиИоОуУ";
	String ukAlphabet = "аАбБвВгГґҐдДеЕєЄжЖзЗіІїЇиИйЙкКлЛмМнНоОпПрРсСтТуУфФхХцЦчЧшШщЩьЬюЮяЯ";
	String ukVokale = "аАеЕєЄіІїЇиИоОуУюЮяЯ";
	String deAlphabet = "aAäÄbBcCdDeEfFgGhHiIjJkKlLmMnNoOöÖpPqQrRsSßtTuUüÜvVwWxXyYzZ";
	String deVokale = "aAäÄeEiIoOöÖuUüÜ";
	String trAlphabet = "aâbcçdefgğhıiîjklmnoöprsştuûüvyzAÂBCÇDEFGĞHIİÎJKLMNOÖPRSŞTUÛÜVYZ";
	String trVokale = "aâeıiîoöuûüAÂEIİÎOÖUÛÜ";

	/**
	 * Set by the Stop button and polled by the analysis loop; reset only when a new analysis
	 * starts or when draw sees a finished run.
	 */
	boolean gStop = false;
	boolean gCase = false;
	/**
	 * Must equal both a drop-down item and a switch label in hauptprogramm, because the language
	 * is chosen by exact string match.
	 */
	String gSprache = "Беларуская";

	//Screen-Objekte
	GButton btnBeenden, btnDateiAuswaehlen, btnStop;
	GDropList dropSprache;
	GCheckbox check;
	
	// Fortschritt der Analyse im Hintergrund-Thread
	int foErledigt = 0;
	boolean foFertig = false;
	int foNumTypes = 0;
	int foNumTokens = 0;
	int foTimerStart = 0;
	float foMillisElapsed = 0;
	/**
	 * Only one analysis thread exists at a time, because fileSelected refuses a new file while
	 * this thread is alive.
	 */
	Thread foThread = null;

	public void setup () {
		createGUI();
		background (255);
		PFont font = createFont ("sansSerif", 12);
		textFont(font);
	}

	public void draw() {
		background (255);
		displayCopyRight();
		// After Stop, only the header row is drawn until the next analysis clears gStop.
		if (!gStop) {
			if (fileName != null) {
				displayFileData();
			}

			// The bar appears only after at least one type has been processed, so the first frame
			// never divides by a zero type count.
			if (foErledigt > 0 && foNumTypes > 0) displayProgressBar();
			
			if (foFertig) {
				// On completion, the Stop button is hidden and gStop is cleared each frame, so a
				// finished run keeps showing its elapsed time.
				btnStop.setVisible(false);
				gStop = false;
				textAlign(CENTER);
				// Splits milliseconds into hours, minutes and seconds through fractional hours:
				// 5,430,000 ms gives 1.508 h, so Std is 1; 90.5 minus 60 gives 30.5, so Min is 30;
				// 1830 minus 1800 gives 30, so Sec is 30.
				float  temp = foMillisElapsed/3600000;
				int Std = (int)(temp);
				temp = temp*60 - Std*60;
				int Min = (int) (temp);
				temp = temp*60 - Min*60;
				int Sec = (int) (temp);
				text("FERTIG! (" + Std + " h " + Min + " m " + Sec + " s)", width/2, 200);
			}
		}
	}

	/**
	 * Runs on the background thread started by fileSelected and reads gSprache and gCase only
	 * while it runs, so later GUI changes affect the next file, not this one.
	 */
	public void hauptprogramm() {
		IntDict anlaut = new IntDict ();
		IntDict types = new IntDict ();
		IntDict tokens = new IntDict ();
		StringDict woerter = new StringDict ();
		String Alphabet = null, Vokale = null;
		String loc = "";
		Boolean skip = false;

		// Progress fields are reset before any work, so draw does not show figures left over from
		// an earlier file.
		foNumTypes = 0;
		foNumTokens = 0;
		foErledigt = 0;
		foFertig = false;
		foTimerStart = millis();
		gStop = false;

		// Picks the alphabet, the vowel set and the locale tag that the generated HTML passes to
		// localeCompare when sorting onsets.
		switch (gSprache) {
		case "Беларуская":
			Alphabet = beAlphabet;
			Vokale = beVokale;
			loc = "be";
			break; 

		case "Български":
			Alphabet = bgAlphabet;
			Vokale = bgVokale;
			loc = "bg";
			break;

		case "Čeština":
			Alphabet = ceAlphabet;
			Vokale = ceVokale;
			loc = "cs";
			break;

		case "Dolnoserbski":
			Alphabet = dsAlphabet;
			Vokale = dsVokale;
			loc = "dsb";
			break;
			
		case "Deutsch":
			Alphabet = deAlphabet;
			Vokale = deVokale;
			loc = "de";
			break;

		case "Hornjoserbsce":
			Alphabet = hsAlphabet;
			Vokale = hsVokale;
			loc = "hsb";
			break;

		case "Македонски":
			Alphabet = mkAlphabet;
			Vokale = mkVokale;
			loc = "mk";
			break;

		case "Polski":
			Alphabet = plAlphabet;
			Vokale = plVokale;
			loc = "pl";
			break;

		case "Русский":
			Alphabet = ruAlphabet;
			Vokale = ruVokale;
			loc = "ru";
			break; 

		case "Slovenčina":
			Alphabet = skAlphabet;
			Vokale = skVokale;
			loc = "sk";
			break;

		case "Slovenščina":
			Alphabet = slAlphabet;
			Vokale = slVokale;
			loc = "sl";
			break;

		case "Srpskohrvatski (Lat)":
			Alphabet = shlatAlphabet;
			Vokale = shlatVokale;
			loc = "hr";
			break;

		case "Српскохрватски (Ћир)":
			Alphabet = shkyrAlphabet;
			Vokale = shkyrVokale;
			loc = "sr";
			break;

		case "Українська":
			Alphabet = ukAlphabet;
			Vokale = ukVokale;
			loc = "uk";
			break;

		case "Türkçe":
			Alphabet = trAlphabet;
			Vokale = trVokale;
			loc = "tr";
			break;
		}

		String[] lines = loadStrings(fileName);

		for (int i = 0; i < lines.length; i++) {
			// Apostrophes are not delimiters, so a word such as one using the Belarusian
			// apostrophe stays whole and is checked against an alphabet that includes it.
			String[] words = splitTokens(lines[i], " -,.;:[]()?!\"\t");
			for (int j = 0; j < words.length; j++){
				skip = false;
				
				// Wörter mit Zeichen außerhalb des Alphabets werden übersprungen
				for (int k = 0; k < words[j].length(); k++) {
					if (Alphabet.indexOf(words[j].charAt(k)) == -1) {
						skip = true;
						break;
					}
				}
				
				// Only accepted words count as tokens; skipped words affect neither totals nor
				// onsets.
				if (!skip) {
					foNumTokens += 1;
					if (!gCase) {
						if (gSprache.equals("Türkçe")) {
							words[j] = checkI (words[j]);
						}
						words[j] = words[j].toLowerCase();
					}
	
					// types maps each word form to its token frequency, and its size is the live
					// type count shown in the window.
					types.increment(words[j]);
					foNumTypes = types.size();
				}
			}
		}
		// Sorting by frequency first means the word lists built below name each onset's types from
		// most to least frequent.
		types.sortValuesReverse();

		// Each pass handles one type; foErledigt is set after the type, so the progress bar counts
		// finished types out of foNumTypes.
		for (int i = 0; i < types.size(); i++){
			// Anlaut = Wortanfang bis einschließlich des ersten Vokals; ohne Vokal wird das ganze Wort auf eine silbische Liquida geprüft
			for (int j = 0; j < types.keyArray()[i].length(); j++) {
				// The onset ends at the first vowel or, failing one, at the last letter; for
				// Polish "mleko", j stops at 2 on 'e' and silbe is "mle".
				if (Vokale.indexOf(types.keyArray()[i].charAt(j)) != -1 || j == types.key(i).length() - 1) {
					String silbe = types.keyArray()[i].substring(0, j+1);
					if (gSprache.equals("Türkçe")) {
						silbe = checkI (silbe);
					}
					// Onsets are always lowercased, so even in case-sensitive mode "Mle" and "mle"
					// types fall under one onset.
					silbe = silbe.toLowerCase();
					// Only some languages treat r, and for Slovak and Czech also l, as syllabic;
					// for Serbo-Croatian Cyrillic and Macedonian, the Cyrillic р is checked
					// instead.
					if (gSprache.equals("Srpskohrvatski (Lat)") || gSprache.equals("Slovenščina") || gSprache.equals("Slovenčina") || gSprache.equals("Čeština")) {
						silbe = checkSilbischeLiquiden (silbe, Vokale, 'r');
					}
					if (gSprache.equals("Slovenčina") || gSprache.equals("Čeština")) {
						silbe = checkSilbischeLiquiden (silbe, Vokale, 'l');
					}
					if (gSprache.equals("Српскохрватски (Ћир)") || gSprache.equals("Македонски")) {
						silbe = checkSilbischeLiquiden (silbe, Vokale, 'р');
					}
					// Wort ohne Vokal und ohne silbische Liquida hat keinen Anlaut
					if (Vokale.indexOf(types.key(i).charAt(j)) == -1 && silbe.length() == j + 1) {
						break;
					}
					// woerter keeps, per onset, a comma-separated list of "type count" entries,
					// for example "mleko 5, mleczny 2".
					if (woerter.hasKey(silbe)) {
						woerter.set(silbe, woerter.get(silbe) + ", " + types.keyArray()[i] + " " + types.valueArray()[i]);
					} else {
						woerter.set(silbe, types.keyArray()[i] + " " + types.valueArray()[i]);
					}
					// anlaut counts distinct types per onset, while tokens sums their frequencies,
					// so the two maps give the type and token columns of the output.
					anlaut.increment(silbe);
					tokens.add(silbe, types.valueArray()[i]);
					break;
				}
			}

			// Stop is honoured only between types; the loop ends early, and the save below is
			// skipped.
			if (gStop){
				btnStop.setVisible(false);
				break;
			}
			foErledigt = i + 1;
		}

		// Output rows follow onsets ordered by descending type count.
		anlaut.sortValuesReverse();
		String[] txt = new String[anlaut.keyArray().length];
		String[] html = new String[anlaut.keyArray().length];

		for (int i = 0; i < anlaut.keyArray().length; i++) {
			// TTR is types divided by tokens for the onset: 3 types with 12 tokens give 0.25,
			// printed with two decimals.
			txt[i] = anlaut.keyArray()[i] + "\t" + anlaut.valueArray()[i] + "\t" + tokens.get(anlaut.keyArray()[i]) + "\t" + nf (((float) anlaut.valueArray()[i]/ tokens.get(anlaut.keyArray()[i])), 0, 2) + "\t" + woerter.get(anlaut.keyArray()[i]);
			html[i] = "	<TR>\n		<TD class = \"zeile1\" onclick=\"showHideTypes(this)\"><span class = \"anlaut\">" + anlaut.keyArray()[i] + "</span> ― <span class = \"ttt\">Types: " + anlaut.valueArray()[i] + " • Tokens: " + tokens.get(anlaut.keyArray()[i]) + " • TTR: " + nf ((float) anlaut.valueArray()[i]/ tokens.get(anlaut.keyArray()[i]), 0, 2) + "</span><span class =\"types\">" + woerter.get(anlaut.keyArray()[i]) + "</span></TD>\n		<TD class = \"hidden\">" + anlaut.keyArray()[i] + "</TD>\n		<TD class = \"hidden\">" + anlaut.valueArray()[i] + "</TD>\n		<TD class = \"hidden\">" + tokens.get(anlaut.keyArray()[i]) + "</TD>\n		<TD class = \"hidden\">" + nf (((float) anlaut.valueArray()[i]/ tokens.get(anlaut.keyArray()[i])), 0, 2) + "</TD>\n	</TR>";
		}
		// The page's sortTable treats columns 2 and 3 as numbers and compares the others as text
		// in the chosen locale; filterReg tests its regular expression against column 1, the
		// hidden onset cell.
		String header ="<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>Ausgabedatei</title>\n<style>\n	body {margin:0;}\n	.types  {display: none; margin-left: 0.5cm;}\n	.hidden {display: none;}\n	.ab     {border-right: dotted 1px;}\n	.zeile1 {padding-top: 10px; cursor: pointer;}\n	.anlaut {font-size: 24px; font-weight: bold; color: #ff8c00;}\n	.ttt    {font-size: 18px; color: #00f;}\n	.sort {\n	   float: left;\n	   display: block;\n	   color: #f2f2f2;\n	   padding: 14px 5px;\n	   font-size: 17px;}\n	#nav    {position: fixed;\n		     top: 0px;\n		     width: 100%;\n			 color: #f2f2f2;\n		     background-color: #333;\n		     font-family: \"Cambria\", \"Calibri\", serif;}\n	#myTable {font-family: \"Arial Narrow\", \"Arial\", sans-serif;\n			  width: 95%;\n			  margin-top: 60px;\n			  margin-left: auto;\n			  margin-right: auto;}\n	#aTypes { margin-right: 10px; padding-right: 20px; border-right: solid 2px;}\n	a {text-decoration: none;\n	   float: left;\n	   display: block;\n	   color: #f2f2f2;\n	   padding: 14px 5px;\n	   font-size: 17px;}\n	a:hover {\n	   background: #ddd;\n	   color: black;\n	}\n	input[type=text] {\n		float: left;\n		width: 150px; height: 30px;\n		padding: 14px 5px;\n		margin-top: 7px;\n		box-sizing: border-box;\n	}\n	::placeholder {color: #ccc;}\n</style>\n	\n<script type=\"text/javascript\">\n	function showHide(ea) {\n		var elements = document.getElementsByClassName('types');\n\n		for (var i = 0; i < elements.length; i++) {\n			if (ea == 0) {\n				elements[i].style.display = 'none';\n			} else {\n				elements[i].style.display = 'block';		\n			}\n		}\n	}\n	\n	function showHideTypes(a) {\n		var x = a.getElementsByClassName('types');\n		console.log (x[0].style.display);\n			if (x[0].style.display == 'block') {\n				x[0].style.display = 'none';\n			} else {\n				x[0].style.display = 'block';		\n			}\n	}\n	\n	function sortTable(col, reverse) {\n		var tb = document.getElementById(\"myTable\").tBodies[0]; // use `<tbody>` to ignore `<thead>` and `<tfoot>` rows\n		var	tr = Array.prototype.slice.call(tb.rows, 0); // put rows into array\n\n		reverse = -((+reverse) || -1);\n		\n		tr = tr.sort(function (a, b) { // sort rows\n			if (col == 2 || col == 3) {\n				return reverse * (a.cells[col].textContent.trim()-(b.cells[col].textContent.trim()));			\n			} else {\n				return reverse * (a.cells[col].textContent.trim().localeCompare(b.cells[col].textContent.trim(), '"+loc+"'));\n			}\n		});\n			\n		for (var i = 0; i < tr.length; ++i) tb.appendChild(tr[i]); // append each row in order\n	}\n\n	function filterReg() {\n		var j = 0;\n		var vfound = new Array();\n		var tb = document.getElementById(\"myTable\").tBodies[0]; // use `<tbody>` to ignore `<thead>` and `<tfoot>` rows\n		var	tr = Array.prototype.slice.call(tb.rows, 0); // put rows into array\n		\n		var vregex = new RegExp(document.getElementById('regex').value);\n		\n		for ( var i = 0; i < tr.length; i++ ) {\n			if ( vregex.test(tr[i].cells[1].textContent) == false) {\n				tr[i].style.display = 'none';\n			} else {\n				tr[i].style.display = 'block';\n			}\n		}\n	}\n	\n	function filterAus() {\n		var tb = document.getElementById(\"myTable\").tBodies[0]; // use `<tbody>` to ignore `<thead>` and `<tfoot>` rows\n		var	tr = Array.prototype.slice.call(tb.rows, 0); // put rows into array\n			\n		for ( var i = 0; i < tr.length; i++ ) {\n				tr[i].style.display = 'block';\n		}\n	}\n</script>\n</head>\n\n<BODY>\n<DIV id=\"nav\">\n<div class = \"sort\">Types:</div>\n<a href=\"#\" onclick=\"showHide(1); return false;\">Einblenden</a>\n<a href=\"#\" id=\"aTypes\"  onclick=\"showHide(0); return false;\">Ausblenden</a>\n<div class = \"sort\">Sortieren:</div>\n<a href=\"#\" onclick=\"sortTable(1, false)\">Anlaute ↑</a>\n<a href=\"#\" class=\"ab\" onclick=\"sortTable(1, true)\">Anlaute ↓</a>\n<a href=\"#\" onclick=\"sortTable(2, false)\">Types ↑</a>\n<a href=\"#\" class=\"ab\" onclick=\"sortTable(2, true)\">Types ↓</a>\n<a href=\"#\" onclick=\"sortTable(3, false)\">Tokens ↑</a>\n<a href=\"#\" class=\"ab\" onclick=\"sortTable(3, true)\">Tokens ↓</a>\n<a href=\"#\" onclick=\"sortTable(4, false)\">TTR ↑</a>\n<a href=\"#\" id=\"aTypes\" onclick=\"sortTable(4, true)\">TTR ↓</a>\n\n<div class = \"sort\">Filter:</div>\n<input type=\"text\" name=\"regex\" id=\"regex\" placeholder=\"Regulärer Ausdruck\">\n<a href=\"#\" onclick=\"filterReg()\">Filter+</a>\n<a href=\"#\" id=\"aTypes\" onclick=\"filterAus()\">Filter-</a>\n</DIV>\n\n<TABLE id=\"myTable\">" ;
		// The whole HTML page is one array element so saveStrings writes it as a single entry.
		String[] htmlexp = new String[1];
		htmlexp[0]= header + join(html, "\n") + "</TABLE></BODY></HTML>";

		if (!gStop) {
			// A ".txt" suffix is replaced, so "/data/korpus.txt" yields
			// "/data/korpus_processed.txt" and "/data/korpus_processed.html"; any other name just
			// gets the suffix appended.
			if (fileName.substring(fileName.length() - 4, fileName.length()).equals(".txt")) {
				saveStrings (fileName.substring(0, fileName.length() - 4) + "_processed.txt", txt);
				saveStrings (fileName.substring(0, fileName.length() - 4) + "_processed.html", htmlexp);
			} else {
				saveStrings (fileName + "_processed.txt", txt);
				saveStrings (fileName + "_processed.html", htmlexp);
			}
		}
		// foFertig is what tells draw to hide the Stop button and show the elapsed time.
		foFertig = true;
		foMillisElapsed = millis() - foTimerStart;
	}

	// Türkisch: I -> ı und İ -> i, damit toLowerCase() korrekt arbeitet
	public String checkI(String str) {
		str = str.replace("I", "ı");
		str = str.replace("İ", "i");
		return str;
	}

	// Silbische Liquida (r/l zwischen Konsonanten) gilt als Vokal: Anlaut endet nach ihr
	public String checkSilbischeLiquiden (String str, String vok, char liqu) {
		// If no liquid qualifies, the input comes back unchanged, which the caller reads as no
		// syllabic liquid found.
		String result = str;

		if (str.length() > 1) {
			// The last character is never examined as a liquid, because each check needs the
			// character after it.
			for (int i = 0; i < str.length() -1; i++) {
				if (str.charAt(i) == liqu) {
					if (i == 0) {
						// A word-initial liquid counts only before a consonant other than Latin or
						// Cyrillic j, and the onset is then the liquid alone.
						if (vok.indexOf(str.charAt(i+1)) == -1 && str.charAt(i+1) != 'j' && str.charAt(i+1) != 'ј') {
							result = str(liqu);
							break;
						}
					} else {
						// Inside the string, the liquid needs non-vowels on both sides, excluding
						// a following j, so for "prst" i=1 gives "pr", while "krava" stays
						// unchanged because 'a' follows the r.
						if (vok.indexOf(str.charAt(i-1)) == -1 && vok.indexOf(str.charAt(i+1)) == -1 && str.charAt(i+1) != 'j' && str.charAt(i+1) != 'ј') {
							result = str.substring(0, i+1);
							break;
						}
					}
				}
			}
		}

		return result;
	}

	// Eine neue Datei wird erst angenommen, wenn die laufende Analyse beendet ist
	public void fileSelected(File selection) {
		// A null selection means the dialog was cancelled; a selection made while an analysis is
		// still running is ignored.
		if (selection != null && (foThread == null || !foThread.isAlive())) {
			fileName = selection.getAbsolutePath();
			// fileName is set before the thread starts because hauptprogramm loads it at once.
			foThread = new Thread(this::hauptprogramm);
			foThread.start();
		}
	}

	public void displayProgressBar() {
		btnStop.setVisible(true);
		textAlign(CENTER);
		// Percentage is processed types over total types, so 50 of 200 shows 25.0 %.
		text(nf (100 / (float) foNumTypes * foErledigt, 0 , 1) + " %", width/2, 145);
		stroke(0);
		noFill();
		rectMode(CORNERS);
		rect(30, 155, width -30, 170);
		fill (0);
		// Maps the same ratio onto the frame width: with a 600-pixel window, 50 of 200 fills from
		// 30 to 165.
		rect(30, 155, map(foErledigt, 0, foNumTypes, 30, width - 30),170);
	}

	public void displayCopyRight () {
		textAlign(LEFT);
		textSize(24);
		// The three numbers sit above the drop-down, checkbox and file button, matching their x
		// positions in createGUI.
		text("1", 5, 28);
		text("2", 190, 28);
		text("3", 340, 28);
		fill(0);
		textSize(12);
		text("© 2018 kontakt@uni.example", 3, height - 5);
	}

	public void displayFileData() {
		textAlign(LEFT);
		textSize(12);
		fill(0);
		text("Datei: " + fileName, 5, 70);
		textSize(18);
		text("Tokens:", 5, 100);
		textAlign(RIGHT);
		// nfc inserts thousands separators; right alignment at x=180 keeps both counts in one
		// column.
		text(nfc(foNumTokens), 180, 100);
		textAlign(LEFT);
		text("Types:", 5, 130);
		textAlign(RIGHT);
		text(nfc(foNumTypes), 180, 130);
	}

	public void button1_click1(GButton source, GEvent event) {
		exit();
	}

	public void button2_click1(GButton source, GEvent event) {
		// The handler name passed here must match fileSelected, which Processing calls back with
		// the chosen file or null.
		selectInput("Wählen Sie eine txt-Datei zur Analyse", "fileSelected");
	}

	public void btnStop_click(GButton source, GEvent event) {
		// Only raises the flag; the analysis thread notices it after its current type.
		gStop = true;
	} 

	public void dropSprache_click(GDropList source, GEvent event) {
		gSprache = dropSprache.getSelectedText();
	}

	public void check_clicked(GCheckbox source, GEvent event) {
		if (check.isSelected()) {
			gCase = true;
		} else {
			gCase = false;
		}
	}

	public void createGUI() {
		G4P.messagesEnabled(false);
		G4P.setCursor(ARROW);
		surface.setTitle("Anlautanalysator");
		
		// Each event handler is registered by method name, so renaming a handler method breaks its
		// control without a compile error.
		dropSprache = new GDropList(this, 25, 10, 140, 200, 10);
		String[] itemList = { "Беларуская", "Български", "Čeština", "Dolnoserbski", "Hornjoserbsce", "Македонски", "Polski", "Русский", "Slovenčina", "Slovenščina", "Srpskohrvatski (Lat)", "Српскохрватски (Ћир)", "Українська", "Deutsch", "Türkçe" };
		// Preselecting index 0 matches the initial gSprache, so the language shown and the
		// language used agree before any click.
		dropSprache.setItems(itemList, 0);
		dropSprache.setLocalColorScheme(6);
		dropSprache.addEventHandler(this, "dropSprache_click");

		check = new GCheckbox(this, 210, 10, 120, 20);
		check.setIconAlign(GAlign.LEFT, GAlign.MIDDLE);
		check.setText("Case sensitive");
		check.setLocalColorScheme(6);
		check.addEventHandler(this, "check_clicked");

		btnDateiAuswaehlen = new GButton(this, 360, 10, 100, 20);
		btnDateiAuswaehlen.setText("Datei laden");
		btnDateiAuswaehlen.setLocalColorScheme(6);
		btnDateiAuswaehlen.setLocalColor(2, color(255));
		btnDateiAuswaehlen.addEventHandler(this, "button2_click1");

		btnBeenden = new GButton(this, 510, 10, 80, 20);
		btnBeenden.setText("Beenden");
		btnBeenden.setLocalColorScheme(0);
		btnBeenden.setLocalColor(2, color(255));
		btnBeenden.addEventHandler(this, "button1_click1");

		btnStop = new GButton(this, 260, 190, 80, 20);
		btnStop.setText("Stop");
		// Hidden until displayProgressBar shows it during an analysis.
		btnStop.setVisible(false);
		btnStop.setLocalColorScheme(0);
		btnStop.setLocalColor(2, color(255));
		btnStop.addEventHandler(this, "btnStop_click");
	}

	public void settings() {  
		// The 600 by 250 window is the size all fixed drawing and widget coordinates assume.
		size(600, 250); 
	} 

	static public void main(String[] passedArgs) {
		// Processing's launcher takes the sketch class name first; command-line arguments are
		// appended after it.
		String[] appletArgs = new String[] { "anlautanalysator" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
