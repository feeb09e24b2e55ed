package unnamed;

public class SuggestionSearch {
}
